/*
 * An eagerly created singleton that holds one Activity reference. The reference stays null until
 * setCurrentActivity is called, and each call replaces the previous activity.
 */
package com.fenrebex.cracksoundfit.network;

import android.app.Activity;

public class AppManager {
    private static final AppManager instance = new AppManager();
    private Activity currentActivity;

    public static AppManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
