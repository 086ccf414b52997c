/*
 * Stores and reads the app version string in its own preferences file, separate from the session
 * file, so clearing the session in logout does not erase it.
 */
package com.pelmelio.emprendedorapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UtilUser {

    private final static String COD_DATA_VERSION_APP = "data_version_app";
    private final static String COD_VERSION_APP = "version_app";

    public static void saveVersionApp(Activity context, String versionApp) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        sharedPreferences = context.getSharedPreferences(COD_DATA_VERSION_APP, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        editor.putString(COD_VERSION_APP, versionApp);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    public static String getVersionApp(Context context) {

        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(COD_DATA_VERSION_APP, Context.MODE_PRIVATE);
        // The application context reaches the same file; the result is "" when nothing was saved.
        return sharedPreferences.getString(COD_VERSION_APP, "");
    }

}
