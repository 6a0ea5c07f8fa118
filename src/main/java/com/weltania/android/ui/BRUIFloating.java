/*
 * Shows or removes one floating assistant button on the current activity. The single shared
 * instance keeps the button, so showing it twice adds it only once.
 */
package com.weltania.android.ui;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.weltania.android.core.a;

public class BRUIFloating {
    private static final BRUIFloating instance = new BRUIFloating();
    private Button button;

    public static BRUIFloating getInstance() {
        return instance;
    }

    //显示或移除浮标
    public void a(boolean isShow) {
        if (isShow && button == null) {
            Activity activity = a.b();
            button = new Button(activity);
            button.setText("助手");
            button.setTextColor(0xFFFFFFFF);
            button.setBackgroundColor(0xFF1565C0);
            // -2 is WRAP_CONTENT for both sides. The button goes into the activity's content
            // container, next to whatever is already there.
            activity.addContentView(button, new ViewGroup.LayoutParams(-2, -2));
        } else if (!isShow && button != null) {
            ((ViewGroup) button.getParent()).removeView(button);
            // Clearing the field lets a later show build a new button.
            button = null;
        }
    }
}
