/*
 * Asks the player to confirm leaving the game and reports the answer through onExit: confirm as
 * success, cancel as failure.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.a;
import com.weltania.android.core.b;

public class BRUIExit {
    //显示退出确认
    public void a() {
        // The dialog cannot be cancelled, so only a button closes it and onExit always fires.
        new AlertDialog.Builder(a.b()).setMessage("确定退出游戏？").setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> b.a().d(WeltaNiaState.a("")))
                .setNegativeButton("取消", (dialog, which) -> b.a().d(WeltaNiaState.b("")))
                .show();
    }
}
