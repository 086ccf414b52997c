/*
 * Static helpers for device and app info: hiding the soft keyboard, reading the app's version
 * name, building a readable device name, and starting a PDF download.
 */
package com.pelmelio.emprendedorapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

public class UtilDevice {

    public static void hideKeyBoardButton(Button btn, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btn.getWindowToken(), 0);
    }

    public static String getVersionAPP(Activity context) {

        // Starting from "" means a failed package lookup returns an empty string, not null.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Log.e("versionName", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static String obtenerNombreDeDispositivo() {
        String fabricante = Build.MANUFACTURER;
        String modelo = Build.MODEL;
        // The prefix test is case-sensitive: with manufacturer "vendor", model "vendor A1" gives
        // "Vendor A1", and model "A1" gives "Vendor A1" through the else branch.
        if (modelo.startsWith(fabricante)) {
            return primeraLetraMayuscula(modelo);
        } else {
            return primeraLetraMayuscula(fabricante) + " " + modelo;
        }
    }

    private static String primeraLetraMayuscula(String cadena) {
        if (cadena == null || cadena.length() == 0) {
            return "";
        }
        char primeraLetra = cadena.charAt(0);
        if (Character.isUpperCase(primeraLetra)) {
            return cadena;
        } else {
            // Only the first character changes, so "vENDOR" becomes "VENDOR".
            return Character.toUpperCase(primeraLetra) + cadena.substring(1);
        }
    }

    public static void downLoadPdfFromURL(final String url) {
        new DownloadPdf().execute(url, "Pdf emprendedor");
    }

}
