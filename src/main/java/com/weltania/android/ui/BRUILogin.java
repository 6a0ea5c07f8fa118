/*
 * Shows an account and password form and sends both to b.login when the player presses login. The
 * result reaches the game later through onLogin, and isLogout changes only the title.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.utils.BRHashMap;

public class BRUILogin {
    private final boolean isLogout;

    private BRUILogin(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public static BRUILogin a(boolean isLogout) {
        return new BRUILogin(isLogout);
    }

    //显示登录框
    public void a() {
        Activity activity = a.b();
        EditText account = new EditText(activity);
        EditText password = new EditText(activity);
        account.setHint("账号");
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        // The form cannot be cancelled and has no other button, so it stays until login is
        // pressed. The fields are read at click time, so empty boxes go out as account= and
        // password=.
        new AlertDialog.Builder(activity).setTitle(isLogout ? "切换账号" : "登录").setView(layout)
                .setCancelable(false)
                .setPositiveButton("登录", (dialog, which) -> b.a().login(new BRHashMap("account",
                        account.getText().toString()).put("password", password.getText().toString())))
                .show();
    }
}
