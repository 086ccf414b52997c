package com.pelmelio.emprendedorapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.BackendStub;

/** Starts the backend stand-in, drives the main looper and taps rows, for the tests. */
final class AppFixture {

    static final String TOKEN_ANA = "tk-ana-7f3a91";

    /**
     * Starts the stand-in once per JVM and points the app at it, then drops the singletons that
     * hold the last test's context.
     */
    static void iniciar() throws Exception {
        if (System.getProperty("emprendedorapp.url") == null) {
            System.setProperty("emprendedorapp.url", BackendStub.start(Paths.get("stubs"), 0));
        }
        for (Class<?> singleton : new Class<?>[]{SharedPrefManagerUsuario.class, VolleySingleton.class}) {
            Field instancia = singleton.getDeclaredField("mInstance");
            instancia.setAccessible(true);
            instancia.set(null, null);
        }
        // A device has an ANDROID_ID, which the login sends; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    static String servidor() {
        return System.getProperty("emprendedorapp.url");
    }

    static void sesion(Context context, String token) {
        SharedPrefManagerUsuario.getInstance(context).userLogin(
                new Usuario(1, "ana", "ana@correo.example", "/img/avatar.png", "emprendedor", token, "ana", "c-ana-51d2"));
    }

    /** Runs the main looper (and its frames) until the condition holds, failing after 10 s. */
    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicion.getAsBoolean() && System.currentTimeMillis() < limite) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condicion.getAsBoolean());
    }

    /** Gives the server time to answer when nothing on screen is expected to change. */
    static void esperarRespuesta() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Volley's network threads now running: each queue that is started adds its own. */
    static long hilosDeRed() {
        return Thread.getAllStackTraces().keySet().stream().filter(hilo -> hilo instanceof NetworkDispatcher).count();
    }

    static int filas(RecyclerView lista) {
        return lista.getAdapter() == null ? 0 : lista.getAdapter().getItemCount();
    }

    /** True once the picture from the stand-in (40 px wide) replaced the 48 px placeholder. */
    static boolean imagenCargada(NetworkImageView imagen) {
        return imagen.getDrawable() instanceof BitmapDrawable && imagen.getDrawable().getIntrinsicWidth() == 40;
    }

    static RecyclerView lista(Fragment pantalla, int id) {
        return pantalla.getView().findViewById(id);
    }

    static void tocar(RecyclerView lista, int posicion) {
        View fila = lista.getLayoutManager().findViewByPosition(posicion);
        float x = fila.getLeft() + fila.getWidth() / 2f;
        float y = fila.getTop() + fila.getHeight() / 2f;
        long ahora = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora, MotionEvent.ACTION_DOWN, x, y, 0));
        lista.dispatchTouchEvent(MotionEvent.obtain(ahora, ahora + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
