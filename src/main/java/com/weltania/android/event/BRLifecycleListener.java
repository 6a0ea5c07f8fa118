/*
 * Listener that gets standard activity lifecycle events from the application, plus three events
 * that a forwards by hand: permission results, activity results and configuration changes.
 */
package com.weltania.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface BRLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onRequestPermissionsResult(int i, String[] strings, int[] ints);

    void onActivityResult(int i, int i1, Intent intent);

    void onConfiguration(Configuration configuration);
}
