/*
 * Lazily creates one app-wide Volley queue backed by OkHttpStack, and one ImageLoader on top of
 * it. Callers go through getInstance, then add requests or ask for the loader. Only the
 * application context is kept, so holding the instance does not keep an Activity alive.
 */
package com.pelmelio.emprendedorapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

//Cola unica de peticiones de la APP y cargador de imagenes con cache en memoria
public class VolleySingleton {

    private static VolleySingleton mInstance; //Instancia unica de la clase
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private VolleySingleton(Context context) {
        // Volley.newRequestQueue also starts the queue, so its dispatcher threads exist from the
        // first getInstance; each further instance would start its own set.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new OkHttpStack());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache without a sizeOf override counts entries, so this holds at most 20 bitmaps
            // whatever their size. Loading a 21st distinct URL evicts the one used least recently.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * synchronized lets concurrent first calls build only one instance. Later calls ignore their
     * context, because the first caller's application context is the one kept.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

}
