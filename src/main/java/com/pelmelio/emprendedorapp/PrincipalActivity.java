/*
 * Shows one section at a time in main_frame_layout and switches it from the action bar's options
 * menu. abrirFragment is the single path for every switch: it sets the bar title from a string
 * resource and replaces whatever fragment sits in the frame. Switches are not added to the back
 * stack, so Back leaves the activity instead of returning to the previous section. Logging out
 * goes through SharedPrefManagerUsuario and then finishes this activity.
 */
package com.pelmelio.emprendedorapp;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelmelio.emprendedorapp.Fragments.BuscarFragment;
import com.pelmelio.emprendedorapp.Fragments.EventosFragment;
import com.pelmelio.emprendedorapp.Fragments.GuiaEmprendedorFragment;
import com.pelmelio.emprendedorapp.Fragments.HistoriasFragment;
import com.pelmelio.emprendedorapp.Fragments.PromocionesFragment;
import com.pelmelio.emprendedorapp.Fragments.YoFragment;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;

/**
 * Main screen: shows each section in main_frame_layout, BuscarFragment first; the action bar's
 * menu opens the others and closes the session.
 */
public class PrincipalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        // Only on a fresh start. After recreation the fragment manager restores the shown fragment
        // itself, and adding BuscarFragment again would replace it.
        if (savedInstanceState == null) {
            abrirFragment(new BuscarFragment(), R.string.menu_buscar);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens a new instance of its fragment, so choosing the section already
        // shown reloads it from scratch.
        int id = item.getItemId();
        if (id == R.id.nav_buscar) {
            abrirFragment(new BuscarFragment(), R.string.menu_buscar);
        } else if (id == R.id.nav_historias) {
            abrirFragment(new HistoriasFragment(), R.string.menu_historias);
        } else if (id == R.id.nav_eventos) {
            abrirFragment(new EventosFragment(), R.string.menu_eventos);
        } else if (id == R.id.nav_promociones) {
            abrirFragment(new PromocionesFragment(), R.string.menu_promociones);
        } else if (id == R.id.nav_guia) {
            abrirFragment(new GuiaEmprendedorFragment(), R.string.menu_guia);
        } else if (id == R.id.nav_yo) {
            abrirFragment(new YoFragment(), R.string.menu_yo);
        } else if (id == R.id.nav_cerrar_sesion) {
            // The session is dropped before finish(). This branch starts no other screen; it only
            // logs out and closes the activity.
            SharedPrefManagerUsuario.getInstance(this).logout();
            finish();
        } else {
            // Unmatched ids go to the superclass, which reports whether it handled them, so other
            // menu handlers still get their chance.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void abrirFragment(Fragment fragment, int titulo) {
        // titulo is a string resource id, which setTitle(int) resolves to text.
        getSupportActionBar().setTitle(titulo);
        // replace removes the fragment currently in the frame. commit() runs later on the main
        // looper, not immediately, which is why the tests idle the looper after a menu click
        // before reading the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame_layout, fragment)
                .commit();
    }
}
