/*
 * Drives the channel and the default platform end to end under Robolectric against a local
 * MockWebServer. start points SdkUrl and RelayUrl at the server, starts the SDK with a proxy
 * listener and builds an activity to host dialogs. Each test then runs a job, reads callback lines
 * with take or click, and checks the request the server received with sent. Replies must be queued
 * before the call that uses them, and the server serves them in order.
 */
package com.weltania.android.platform;

import static android.content.DialogInterface.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brplug.base64.Base64;
import com.flamingo.sdk.access.RecordingGPApi;
import com.weltania.android.bean.*;
import com.weltania.android.core.*;
import com.weltania.android.event.*;
import com.weltania.android.utils.*;

import java.lang.reflect.Proxy;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import okhttp3.*;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The jobs as a game runs them; the listener queues "method code message [value]".
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static final String USER = "{\"code\":0,\"data\":{\"openId\":\"o1\",\"token\":\"t1\"}}";
    final MockWebServer server = new MockWebServer();
    final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * This same map object is handed to start, so changing AppId here changes what later init
     * calls read.
     */
    final BRHashMap params = new BRHashMap("AppId", "1").put("AppKey", "k");
    /**
     * A new recorder is built for each test instance, and its constructor makes it what getGPApi
     * returns.
     */
    final RecordingGPApi gp = new RecordingGPApi();
    GuoPanChannel sdk;

    @Before
    public void start() {
        params.put("SdkUrl", server.url("/sdk").toString()).put("RelayUrl", server.url("/relay").toString());
        // An empty message leaves two spaces before the JSON, as in onLogin success  {...}. A
        // one-argument callback such as onInit success ends in a space.
        b.a().a(RuntimeEnvironment.getApplication(), params, (BRSdkListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{BRSdkListener.class}, (proxy, method, args) -> results.add(
                        method.getName() + " " + ((WeltaNiaState) args[0]).getCode() + " " + ((WeltaNiaState) args[0])
                                .getMessage() + (args.length > 1 ? " " + BRJson.toJson(args[1]) : ""))));
        // This runs after start registered a's callbacks, so a records the activity as the host
        // for dialogs and the button.
        Robolectric.buildActivity(Activity.class).setup();
        sdk = new GuoPanChannel();
    }

    @After
    public void stop() throws Exception {
        // a is a process-wide singleton, so without this the channel would still receive forwarded
        // calls in later tests.
        a.a().b(sdk);
        server.shutdown();
    }

    String take() throws InterruptedException {
        // Callbacks may come from OkHttp's thread, so this waits up to five seconds. A timeout
        // gives null, which fails the assert instead of hanging.
        return results.poll(5, TimeUnit.SECONDS);
    }

    String click(int button) throws InterruptedException {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Running the main looper lets work posted by the click handler finish before the result
        // is read.
        ShadowLooper.idleMainLooper();
        return take();
    }

    String sent() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Appending the form body as a query string lets POST fields be parsed like URL
        // parameters. The TreeMap sorts them, so the expected text stays stable.
        HttpUrl url = HttpUrl.get(request.getRequestUrl() + "?" + request.getBody().readUtf8());
        TreeMap<String, String> fields = new TreeMap<>();
        url.queryParameterNames().forEach(name -> fields.put(name, url.queryParameter(name)));
        return url.encodedPath() + " " + fields;
    }

    MockResponse reply(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void channelInitAndLogin() throws Exception {
        // A blank AppId makes the first init fail, and the login that follows is expected to fail
        // with not initialized and no user.
        params.put("AppId", "");
        sdk.onInit(null);
        sdk.onLogin(false);
        params.put("AppId", "1");
        sdk.onInit(null);
        server.enqueue(reply(USER));
        sdk.onLogin(false);
        assertEquals("onInit failure ,onLogin failure not initialized null,onInit success ,onLogin success  "
                + "{\"openId\":\"o1\",\"token\":\"t1\"}", take() + "," + take() + "," + take() + "," + take());
        // Expects the code to equal the recorder's login uin, sent together with the shared fields
        // the channel set.
        assertEquals("/sdk/game/sdk/login {appCode=brgp, channel=brgp, code=" + gp.getLoginUin()
                + ", platform=brgp_sdk}", sent());
    }

    @Test
    public void channelRoleAndPayment() throws Exception {
        WeltaNiaRole role = new WeltaNiaRole();
        role.setRoleId("r1");
        role.setBalance("2.5");
        role.setRoleEvent(WeltaNiaRole.Event.create);
        sdk.onUpRole(null, role);
        assertEquals("onUpRole success  " + BRJson.toJson(role), take());
        // Expects the missing party name to arrive as 无, the balance text 2.5 as a float, and the
        // create event as type 102.
        assertEquals("r1 无 2.5 102", gp.player.mPlayerId + " " + gp.player.mPartyName + " "
                + gp.player.mBalance + " " + gp.player.mType);
        WeltaNiaPay pay = new WeltaNiaPay();
        pay.setProductPrice("600");
        sdk.onPayment(pay);
        // Price 600 is expected to reach the channel SDK as 6.0.
        assertEquals(6.0f, gp.payment.mItemPrice, 0);
        // The recorder is not paid yet, so the base buy reports an error and the game hears a
        // failure.
        assertEquals("onPayment failure  " + BRJson.toJson(pay), take());
        gp.paid = true;
        sdk.onPayment(pay);
        assertEquals("onPayment success  " + BRJson.toJson(pay), take());
    }

    @Test
    public void channelLogoutExitAndActivityCallbacks() throws Exception {
        sdk.onInit(null);
        sdk.onLogout(null);
        assertEquals("onInit success ,onLogout success ", take() + "," + take());
        sdk.onExit();
        assertEquals("onExit success ", click(BUTTON_POSITIVE));
        sdk.onExit();
        assertEquals("onExit failure ", click(BUTTON_NEGATIVE));
        a.a().a(7, new String[0], new int[0]);
        a.a().a(8, 0, null);
        a.a().a(new Configuration());
        String logs = ShadowLog.getLogs().toString();
        // Each forwarded call is expected to leave a log line from the registered channel.
        assertEquals(true, logs.contains("onRequestPermissionsResult...start...7")
                && logs.contains("onActivityResult...start...8") && logs.contains("onConfiguration...start..."));
    }

    @Test
    public void identity() throws Exception {
        // The empty 200 reply is expected to give true and the 500 reply false, matching i == 0
        // and then i == 1.
        server.enqueue(reply(""));
        server.enqueue(reply("").setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            WeltaNiaPlatform.onSendIdentify("o1", "Li", "110", "pi1", WeltaNiaPlatform.PiStatus.process,
                    value -> results.add("" + value));
            assertEquals("" + (i == 0), take());
        }
        assertEquals("/sdk/game/sdk/identify {appCode=brgp, channel=brgp, identify=110, pi=pi1, piStatus=2, "
                + "platform=brgp_sdk, platformOpenId=o1, realName=Li}", sent());
    }

    @Test
    public void relay() throws Exception {
        server.enqueue(reply("{\"code\":0,\"data\":{\"urlResData\":\"" + Base64.encode("答复") + "\"}}"));
        server.enqueue(reply("{\"code\":5,\"msg\":\"bad url\"}"));
        WeltaNiaPlatform.onReqRedirect("http://g/p", WeltaNiaPlatform.ReqMode.postForm, null,
                Collections.singletonMap("k", "v"), results::add, null);
        assertEquals("答复", take());
        // Expects the map to go out as Base64 JSON, the target URL as Base64, and null headers as
        // an empty field.
        assertEquals("/relay/handle_request {appCode=brgp, channel=brgp, data=" + Base64.encode("{\"k\":\"v\"}")
                + ", headers=, platform=brgp_sdk, type=postForm, url=" + Base64.encode("http://g/p") + "}", sent());
        // Only a failure listener is given here, so the msg of the code 5 reply must reach it.
        WeltaNiaPlatform.onReqRedirect("x", WeltaNiaPlatform.ReqMode.get, null, null, null, results::add);
        assertEquals("bad url", take());
    }

    @Test
    public void loginFormAndPackagedChannel() throws Exception {
        server.enqueue(reply(USER));
        server.enqueue(reply("{\"code\":4,\"msg\":\"wrong password\"}"));
        // The default platform is expected to show the account form. Its two EditTexts are filled
        // in before login is pressed.
        new WeltaNiaPlatform().onLogin(true);
        ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("u1");
        ((EditText) form.getChildAt(1)).setText("p1");
        assertEquals("onLogin success  {\"openId\":\"o1\",\"token\":\"t1\"}", click(BUTTON_POSITIVE));
        assertEquals("/sdk/game/sdk/login {account=u1, appCode=yxchannelmain, channel=yxchannelmain, password=p1, "
                + "platform=boRan}", sent());
        // APK Signing Block with {"channel":"c42"}, then end of central directory
        ByteBuffer apk = ByteBuffer.allocate(83).order(ByteOrder.LITTLE_ENDIAN).putLong(53).putLong(21)
                .putInt(0x71777777).put("{\"channel\":\"c42\"}".getBytes()).putLong(53)
                .put("APK Sig Block 42".getBytes()).putInt(0x06054b50).putLong(0).putInt(0).putInt(61);
        // Points the app's APK path at the written file, so the second login is expected to send
        // channel c42 instead of the default.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir =
                Files.write(Files.createTempFile("app", ".apk"), apk.array()).toString();
        new WeltaNiaPlatform().onLogin(false);
        // The second queued reply, with code 4, is expected to fail the login with its msg and a
        // null user.
        assertEquals("onLogin failure wrong password null", click(BUTTON_POSITIVE));
        assertEquals("/sdk/game/sdk/login {account=, appCode=yxchannelmain, channel=c42, password=, platform=boRan}",
                sent());
    }

    @Test
    public void privacyExitAndFloating() throws Exception {
        WeltaNiaPlatform platform = new WeltaNiaPlatform();
        platform.onProtocol();
        assertEquals("onProtocol failure ", click(BUTTON_NEGATIVE));
        platform.onProtocol();
        assertEquals("onProtocol success ", click(BUTTON_POSITIVE));
        platform.onProtocol();
        // Consent is stored by now, so no dialog appears and the result is already queued, which
        // is why take is used instead of click.
        assertEquals("onProtocol success ", take());
        platform.onExit();
        assertEquals("onExit success ", click(BUTTON_POSITIVE));
        platform.onExit();
        assertEquals("onExit failure ", click(BUTTON_NEGATIVE));
        ViewGroup content = a.b().findViewById(android.R.id.content);
        platform.onFloating(true);
        platform.onFloating(true);
        // The second show must not add another button.
        assertEquals(1, content.getChildCount());
        platform.onFloating(false);
        assertEquals(0, content.getChildCount());
    }
}
