/*
 * Robolectric tests of the login screen against the server that AppFixture starts. They cover the
 * launcher wiring, a correct and a wrong password, no network, a stored session and the
 * controller's addUser path. Each test resets the singletons, drives the activity through
 * Robolectric's lifecycle, taps or calls in, and then runs the main looper. Replies come back on
 * Volley threads and are delivered through that looper, so the tests wait on it instead of
 * asserting at once.
 */
package com.pelmelio.emprendedorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.pelmelio.emprendedorapp.model.controller.ControllerUsuario;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so no session or Volley queue carries over from the previous
        // test's context.
        AppFixture.iniciar();
    }

    /**
     * The email field is left empty, so every login sent here has an empty correo. setup() runs
     * create, start and resume, so the click listener is attached before the click.
     */
    private static LoginActivity ingresar(String usuario, String contrasenia) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_usuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.edt_login_contrasenia)).setText(contrasenia);
        // performClick runs the listener at once, but the request completes later, which is why
        // callers wait afterwards.
        login.findViewById(R.id.btn_login_ingresar).performClick();
        return login;
    }

    @Test
    public void startsFromTheLauncherIntentAndShowsItsFields() {
        // Resolves the launcher intent from the manifest, showing that LoginActivity is the app's
        // entry point and not merely an activity that can be built.
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());

        // Built with that same intent, so the start a home screen would make is exercised.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        for (int id : new int[]{R.id.edt_login_usuario, R.id.edt_login_contrasenia, R.id.edt_login_correo, R.id.btn_login_ingresar}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        // Only logs, and asserts nothing.
        System.out.println("LoginActivity is up: " + login.getTitle() + " against " + AppFixture.servidor());
    }

    @Test
    public void aGoodPairStoresTheUserAndOpensPrincipal() throws Exception {
        // The correct password for the first test user on the test server.
        LoginActivity login = ingresar("ana", "ana2024");

        // finish() runs only once the reply has been handled, so waiting on isFinishing replaces a
        // fixed sleep.
        AppFixture.esperar(login::isFinishing);
        Intent principal = shadowOf(login).getNextStartedActivity();
        assertEquals(PrincipalActivity.class.getName(), principal.getComponent().getClassName());
        // The intent that opens PrincipalActivity must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((principal.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The stored user must hold the token and email from the reply, and no password.
        assertEquals(AppFixture.TOKEN_ANA, SharedPrefManagerUsuario.getInstance(login).getUser().getToken());
        assertEquals("ana@correo.example", SharedPrefManagerUsuario.getInstance(login).getUser().getCorreo());
        assertNull(SharedPrefManagerUsuario.getInstance(login).getUser().getC_contrasenia());
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenAndStoresNothing() throws Exception {
        LoginActivity login = ingresar("ana", "otra");

        // A refusal changes nothing on screen, so there is no condition to wait for.
        // esperarRespuesta gives the reply about half a second instead: 25 rounds of 20 ms of
        // looper time plus 20 ms of sleep.
        AppFixture.esperarRespuesta();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SharedPrefManagerUsuario.getInstance(login).isLoggedIn());
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, the case
        // VerificarInternet.isNetworkAvailable treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = ingresar("ana", "ana2024");

        AppFixture.esperarRespuesta();
        // Same expectation as the wrong password: still on screen, with no session stored.
        assertFalse(login.isFinishing());
        assertFalse(SharedPrefManagerUsuario.getInstance(login).isLoggedIn());
    }

    @Test
    public void aStoredSessionGoesStraightToPrincipal() {
        // The session is stored before the activity is built, so onCreate takes its early-return
        // branch.
        AppFixture.sesion(RuntimeEnvironment.getApplication(), AppFixture.TOKEN_ANA);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // No waiting is needed, because the redirect happens inside onCreate during setup().
        assertTrue(login.isFinishing());
        assertEquals(PrincipalActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addUserStoresTheUserWithoutChangingScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Calls the controller directly with a second user. Unlike the button path, the expected
        // result is a stored session with no screen change.
        ControllerUsuario.addUser(login, "luis", "luis2024", "luis@correo.example", "android");

        AppFixture.esperar(() -> SharedPrefManagerUsuario.getInstance(login).isLoggedIn());
        // This user's token, as the test server returns it.
        assertEquals("tk-luis-c02b44", SharedPrefManagerUsuario.getInstance(login).getUser().getToken());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
