/*
 * Runs on AsyncTask's background thread and copies the URL's stream into the file in 4096-byte
 * blocks. It reports nothing back: the result type is Void, and failures only print a stack trace.
 */
package com.pelmelio.emprendedorapp.util;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

//Descarga el archivo de la url (params[0]) en la carpeta Descargas con el nombre params[1]
public class DownloadPdf extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... params) {
        File carpeta = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The result of mkdirs() is ignored. If the folder cannot be made, opening the
        // FileOutputStream fails and the exception lands in the catch.
        carpeta.mkdirs();
        // try-with-resources closes both streams even when a read or write fails. A transfer cut
        // off midway leaves the bytes written so far in the file.
        try (InputStream in = new URL(params[0]).openStream();
             OutputStream out = new FileOutputStream(new File(carpeta, params[1]))) {
            byte[] buffer = new byte[4096];
            int leidos;
            // read() returns -1 at end of stream. Writing only leidos bytes keeps a short last
            // block, for example 1000 of 4096, from writing stale buffer bytes.
            while ((leidos = in.read(buffer)) != -1) {
                out.write(buffer, 0, leidos);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
