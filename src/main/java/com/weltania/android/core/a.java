/*
 * Tracks the current activity and fans activity-level events out to registered listeners. b's
 * start registers the singleton as the application's lifecycle callback, so every activity created
 * or resumed after that is stored for dialogs and the floating button to read through b(). A
 * listener added with a(listener) hears standard lifecycle events straight from the application.
 * Permission results, activity results and configuration changes reach it only when something
 * calls the matching a(...) overload here.
 */
package com.weltania.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.weltania.android.event.BRLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a implements Application.ActivityLifecycleCallbacks {
    private static final a instance = new a();
    /**
     * Holds the last activity created or resumed. Pause and destroy leave it set, and it stays
     * null until the first activity is created after start.
     */
    private static Activity activity;
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot, and a listener may remove itself
     * during a loop without breaking it.
     */
    private final List<BRLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static a a() {
        return instance;
    }

    public static Activity b() {
        return activity;
    }

    public void a(BRLifecycleListener listener) {
        listeners.add(listener);
        // b.b() is set only by b's start, so registering or removing a listener before start fails
        // here.
        b.b().registerActivityLifecycleCallbacks(listener);
    }

    public void b(BRLifecycleListener listener) {
        listeners.remove(listener);
        b.b().unregisterActivityLifecycleCallbacks(listener);
    }

    public void a(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener listener : listeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void a(int requestCode, int resultCode, Intent data) {
        for (BRLifecycleListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void a(Configuration configuration) {
        for (BRLifecycleListener listener : listeners) {
            listener.onConfiguration(configuration);
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        a.activity = activity;
    }

    public void onActivityStarted(Activity activity) {}

    public void onActivityResumed(Activity activity) {
        a.activity = activity;
    }

    public void onActivityPaused(Activity activity) {}

    public void onActivityStopped(Activity activity) {}

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    public void onActivityDestroyed(Activity activity) {}
}
