package com.pelmelio.emprendedorapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UtilUser {

    private final static String COD_DATA_VERSION_APP = "data_version_app";
    private final static String COD_VERSION_APP = "version_app";

    public static void saveVersionApp(Activity context, String versionApp) {
        SharedPreferences searchFiltro;
        SharedPreferences.Editor region;

        searchFiltro = context.getSharedPreferences(COD_DATA_VERSION_APP, Context.MODE_PRIVATE);
        region = searchFiltro.edit();

        region.putString(COD_VERSION_APP, versionApp);
        region.commit();
    }

    public static String getVersionApp(Context context) {

        SharedPreferences searchFiltro = context.getApplicationContext().getSharedPreferences(COD_DATA_VERSION_APP, Context.MODE_PRIVATE);
        String result = searchFiltro.getString(COD_VERSION_APP, "");
        return result;
    }

}
