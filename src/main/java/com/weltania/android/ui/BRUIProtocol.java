/*
 * Asks for privacy-policy consent and reports the answer through onProtocol.
 */
package com.weltania.android.ui;

import android.app.AlertDialog;

import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.core.a;
import com.weltania.android.core.b;
import com.weltania.android.utils.BRShared;

public class BRUIProtocol {
    //显示隐私政策
    public void a() {
        // A stored agreement skips the dialog and reports success at once.
        if (BRShared.getInstance().a()) {
            b.a().a(WeltaNiaState.a(""));
            return;
        }
        new AlertDialog.Builder(a.b()).setMessage("请阅读并同意隐私政策后进入游戏")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The agreement is saved before success is reported, so later calls skip the
                    // dialog. A refusal saves nothing, so the dialog shows again next time.
                    BRShared.getInstance().a(true);
                    b.a().a(WeltaNiaState.a(""));
                })
                .setNegativeButton("拒绝", (dialog, which) -> b.a().a(WeltaNiaState.b("")))
                .show();
    }
}
