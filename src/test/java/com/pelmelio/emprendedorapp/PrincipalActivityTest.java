/*
 * Robolectric tests for PrincipalActivity, each run on a fresh activity after AppFixture is
 * started and given a session for TOKEN_ANA. One test checks that the activity opens on
 * BuscarFragment with a visible action bar, then selects every navigation item in turn and checks
 * the fragment shown, the title and that AppFixture.hilosDeRed() stays the same. The other selects
 * the close-session item and checks that the session is gone, the activity is finishing and
 * LoginActivity was started with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.pelmelio.emprendedorapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelmelio.emprendedorapp.Fragments.BuscarFragment;
import com.pelmelio.emprendedorapp.Fragments.EventosFragment;
import com.pelmelio.emprendedorapp.Fragments.GuiaEmprendedorFragment;
import com.pelmelio.emprendedorapp.Fragments.HistoriasFragment;
import com.pelmelio.emprendedorapp.Fragments.PromocionesFragment;
import com.pelmelio.emprendedorapp.Fragments.YoFragment;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

    @Before
    public void setUp() throws Exception {
        AppFixture.iniciar();
        AppFixture.sesion(RuntimeEnvironment.getApplication(), AppFixture.TOKEN_ANA);
    }

    @Test
    public void opensOnBuscarAndItsMenuOpensEachScreen() {
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
        assertTrue(principal.getSupportActionBar().isShowing());
        assertTrue(pantalla(principal) instanceof BuscarFragment);
        // Sampled once after setup, so each menu switch below must leave this count exactly as it
        // was.
        long hilosDeRed = AppFixture.hilosDeRed();

        // Each row holds the menu id, the fragment class expected in the frame and the action bar
        // title. Buscar comes last, so returning to the first screen after leaving it is also
        // checked.
        Object[][] menu = {
                {R.id.nav_historias, HistoriasFragment.class, "Historias de Éxito"},
                {R.id.nav_eventos, EventosFragment.class, "Eventos"},
                {R.id.nav_promociones, PromocionesFragment.class, "Promociones"},
                {R.id.nav_guia, GuiaEmprendedorFragment.class, "Guía del emprendedor"},
                {R.id.nav_yo, YoFragment.class, "Yo"},
                {R.id.nav_buscar, BuscarFragment.class, "Buscar"}};
        for (Object[] entrada : menu) {
            // clickMenuItem returns whether the activity handled the item, so an unhandled id
            // fails here rather than at the class check.
            assertTrue(shadowOf(principal).clickMenuItem((Integer) entrada[0]));
            // Fragment transactions run on the paused main looper, so without idling the frame
            // could still hold the previous screen.
            shadowOf(getMainLooper()).idle();
            assertEquals(entrada[1], pantalla(principal).getClass());
            assertEquals(entrada[2], principal.getSupportActionBar().getTitle().toString());
            assertEquals(hilosDeRed, AppFixture.hilosDeRed());
        }
    }

    @Test
    public void cerrarSesionClearsTheSessionAndShowsLogin() {
        PrincipalActivity principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();

        assertTrue(shadowOf(principal).clickMenuItem(R.id.nav_cerrar_sesion));
        assertFalse(SharedPrefManagerUsuario.getInstance(principal).isLoggedIn());
        assertTrue(principal.isFinishing());
        // Returns null if nothing was started, which would make the next line throw instead of
        // failing an assertion.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Tests only the CLEAR_TOP bit, so other flags may be set as well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Returns whatever fragment currently sits in main_frame_layout, or null if the frame is
     * empty.
     */
    private static Fragment pantalla(PrincipalActivity principal) {
        return principal.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }
}
