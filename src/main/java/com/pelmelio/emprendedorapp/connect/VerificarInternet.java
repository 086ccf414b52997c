/*
 * Reports whether the device has an active, connected network, through a stateless static helper.
 */
package com.pelmelio.emprendedorapp.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//Clase para saber si el dispositivo tiene conexion a internet
public class VerificarInternet {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline. A true result shows only a connection, not that
        // any server answers.
        return networkInfo != null && networkInfo.isConnected();
    }

}
