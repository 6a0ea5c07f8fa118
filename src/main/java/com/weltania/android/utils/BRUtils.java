/*
 * Shared helpers: asynchronous HTTP through one OkHttp client, a main-thread poster, manifest
 * metadata lookup and lenient number parsing. Both HTTP methods start from c's shared fields, let
 * the caller's map override them, turn every value into text and enqueue the call. The listener
 * therefore runs later on an OkHttp thread.
 */
package com.weltania.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.walle.WalleChannelReader;
import com.weltania.android.core.c;
import com.weltania.android.event.BRHttpListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BRUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public interface Worker extends Runnable {}

    //打包写入的渠道信息
    public static String b(Context context, String key) {
        return WalleChannelReader.get(context, key);
    }

    public static void httpGet(String url, BRHashMap maps, BRHttpListener listener) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        // Values pass through String.valueOf, so a null value becomes the text null.
        fields(maps).forEach((key, value) -> builder.addQueryParameter(key, String.valueOf(value)));
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(listener);
    }

    public static void httpPost(String url, BRHashMap maps, BRHttpListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        fields(maps).forEach((key, value) -> builder.add(key, String.valueOf(value)));
        client.newCall(new Request.Builder().url(url).post(builder.build()).build()).enqueue(listener);
    }

    private static Map<String, Object> fields(BRHashMap maps) {
        // Copying first leaves c's map unchanged. The caller's entries go in last and win, so a
        // caller's channel replaces the shared one.
        Map<String, Object> fields = new HashMap<>(c.a().fields);
        if (maps != null) {
            fields.putAll(maps);
        }
        return fields;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static void mainThread(Worker worker) {
        // The worker is queued on the main looper, so it runs on a later pass even when called
        // from the main thread.
        new Handler(Looper.getMainLooper()).post(worker);
    }

    public static String getMetaData(Context context, String key, String def) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // A missing package, an absent metadata bundle or a missing key all give def.
            return value == null ? def : String.valueOf(value);
        } catch (Exception e) {
            return def;
        }
    }

    public static int fmtInt(String value) {
        try {
            // Null, blank or decimal text such as 2.5 gives 0.
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static float fmtFloat(String value) {
        try {
            // Example: 2.5 gives 2.5f, while null or non-numeric text gives 0.
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
