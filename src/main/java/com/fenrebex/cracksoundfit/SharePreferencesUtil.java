/*
 * Gives the app-private preferences file named event, looked up through whichever context is
 * passed.
 */
package com.fenrebex.cracksoundfit;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesUtil {
    public static SharedPreferences getEvent(Context context) {
        return context.getSharedPreferences("event", Context.MODE_PRIVATE);
    }
}
