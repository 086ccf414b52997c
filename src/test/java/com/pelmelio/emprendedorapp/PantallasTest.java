/*
 * Drives each section of PrincipalActivity through its menu and checks lists, details and side
 * effects against the test server's data. setUp resets the singletons, stores a session for the
 * first test user and builds PrincipalActivity, which opens on the category grid. The helpers
 * chain together: abrir clicks a menu item and settles the transaction, pantalla reads the
 * fragment now in the frame, and primeraFila waits for the rows and then for the first row's
 * picture. Rows and pictures come from separate requests, so each gets its own wait. Tests then
 * read the view holders' public fields directly.
 */
package com.pelmelio.emprendedorapp;

import static android.os.Looper.getMainLooper;
import static com.pelmelio.emprendedorapp.AppFixture.esperar;
import static com.pelmelio.emprendedorapp.AppFixture.filas;
import static com.pelmelio.emprendedorapp.AppFixture.imagenCargada;
import static com.pelmelio.emprendedorapp.AppFixture.lista;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.chip.Chip;
import com.pelmelio.emprendedorapp.Fragments.DetalleEmpresaFragment;
import com.pelmelio.emprendedorapp.Fragments.MicroEmpresariosFragment;
import com.pelmelio.emprendedorapp.adapter.ViewHolderCategorias;
import com.pelmelio.emprendedorapp.adapter.ViewHolderEmpresa;
import com.pelmelio.emprendedorapp.adapter.ViewHolderEventos;
import com.pelmelio.emprendedorapp.adapter.ViewHolderGuia;
import com.pelmelio.emprendedorapp.adapter.ViewHolderHistorias;
import com.pelmelio.emprendedorapp.adapter.ViewHolderPromocion;
import com.pelmelio.emprendedorapp.adapter.ViewHolderReacciones;
import com.pelmelio.emprendedorapp.util.UtilCod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** Each screen of PrincipalActivity's menu against the backend stand-in, as the logged-in user ana. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

    /**
     * Rebuilt in every setUp, so each test starts on the category grid with a fresh activity.
     */
    private PrincipalActivity principal;

    @Before
    public void setUp() throws Exception {
        AppFixture.iniciar();
        // The session is stored before the activity exists, so the first screen's request already
        // carries the token.
        AppFixture.sesion(RuntimeEnvironment.getApplication(), AppFixture.TOKEN_ANA);
        // setup() runs onCreate with no saved state, which shows BuscarFragment and starts its
        // category request.
        principal = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
    }

    private Fragment abrir(int menuId) {
        // clickMenuItem reaches onOptionsItemSelected, whose replace is committed later. Idling
        // the main looper runs that transaction, so the new fragment is in the frame when pantalla
        // reads it.
        shadowOf(principal).clickMenuItem(menuId);
        shadowOf(getMainLooper()).idle();
        return pantalla();
    }

    private Fragment pantalla() {
        // Returns whatever fragment sits in main_frame_layout now, including one placed by a tap
        // inside a list.
        return principal.getSupportFragmentManager().findFragmentById(R.id.main_frame_layout);
    }

    /** Waits for the list's rows, then for the first row's picture. */
    private static RecyclerView.ViewHolder primeraFila(RecyclerView lista, int filasEsperadas, ImagenDe imagen) throws Exception {
        // Both halves matter. The adapter can already report the expected count before layout has
        // bound position 0, and findViewHolderForAdapterPosition returns null until it has.
        esperar(() -> filas(lista) == filasEsperadas && lista.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(0);
        // The picture request starts only after binding, so it is awaited on its own.
        // imagenCargada holds once the placeholder has given way to the server's 40 px picture.
        esperar(() -> imagenCargada(imagen.de(fila)));
        return fila;
    }

    /**
     * Lets each list name the NetworkImageView its holder uses, so primeraFila works for every
     * holder type.
     */
    private interface ImagenDe {
        NetworkImageView de(RecyclerView.ViewHolder fila);
    }

    /**
     * Returns the first screen's grid once its four cells and the first cell's icon are ready.
     */
    private RecyclerView categorias() throws Exception {
        RecyclerView lista = lista(pantalla(), R.id.recycer_view_categorias);
        primeraFila(lista, 4, fila -> ((ViewHolderCategorias) fila).imageViewCategoria);
        return lista;
    }

    /**
     * Taps the first category and returns the company list once its two rows and the first logo
     * are in.
     */
    private RecyclerView empresasDeAlimentos() throws Exception {
        RecyclerView categorias = categorias();
        // Volley network threads are counted before the tap, to check afterwards that the company
        // list started no request queue of its own.
        long hilosDeRed = AppFixture.hilosDeRed();
        // Position 0 is the first category, and tapping it replaces the grid with
        // MicroEmpresariosFragment.
        AppFixture.tocar(categorias, 0);
        assertTrue(pantalla() instanceof MicroEmpresariosFragment);
        RecyclerView lista = lista(pantalla(), R.id.recycler_view_micro);
        primeraFila(lista, 2, fila -> ((ViewHolderEmpresa) fila).imageViewEmpresa);
        // An unchanged count shows the new screen reused the one queue held by VolleySingleton.
        assertEquals(hilosDeRed, AppFixture.hilosDeRed());
        return lista;
    }

    @Test
    public void buscarShowsOneGridCellPerCategory() throws Exception {
        RecyclerView lista = categorias();

        // Three columns, so four categories lay out as a row of three and a row of one.
        assertEquals(3, ((GridLayoutManager) lista.getLayoutManager()).getSpanCount());
        // Positions 0 and 3 are the first and last cells, so the grid must keep the order the
        // server sends.
        assertEquals("Alimentos", ((ViewHolderCategorias) lista.findViewHolderForAdapterPosition(0)).textViewNombre.getText().toString());
        assertEquals("Textiles", ((ViewHolderCategorias) lista.findViewHolderForAdapterPosition(3)).textViewNombre.getText().toString());
    }

    @Test
    public void aCategoryOpensOnlyItsCompanies() throws Exception {
        RecyclerView lista = empresasDeAlimentos();

        ViewHolderEmpresa fila = (ViewHolderEmpresa) lista.findViewHolderForAdapterPosition(0);
        assertEquals("Panadería San Juan", fila.textViewNombreEmpresa.getText().toString());
        assertEquals("4-4251234", fila.textViewTelefonoEmpresa.getText().toString());
        assertEquals("Av. Heroínas 245", fila.textViewDireccionEmpresa.getText().toString());
        assertEquals("Café del Valle",
                ((ViewHolderEmpresa) lista.findViewHolderForAdapterPosition(1)).textViewNombreEmpresa.getText().toString());
        // The title switches to the chosen category, not the section title abrirFragment set.
        assertEquals("Alimentos", principal.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aCompanyOpensItsDetail() throws Exception {
        // Taps the second company row, which replaces the list with that company's detail screen.
        AppFixture.tocar(empresasDeAlimentos(), 1);
        assertTrue(pantalla() instanceof DetalleEmpresaFragment);

        Fragment detalle = pantalla();
        assertEquals("Café del Valle", texto(detalle, R.id.txt_detalle_empresa_nombre));
        assertEquals("Calle España 310", texto(detalle, R.id.txt_detalle_empresa_direccion));
        assertEquals("4-4257788", texto(detalle, R.id.txt_detalle_empresa_telefono));
        assertEquals("cafedelvalle.example", texto(detalle, R.id.txt_detalle_empresa_sitio_web));
        // The expected label joins the opening and closing hours behind a prefix, so this checks
        // the formatting and not only the raw values.
        assertEquals("Abierto: 08:00 - 22:00", texto(detalle, R.id.txt_detalle_empresa_horas_atencion));
        assertEquals("Alimentos", texto(detalle, R.id.txt_detalle_empresa_categoria));
        assertEquals("Café, desayunos y almuerzos", texto(detalle, R.id.txt_detalle_empresa_servicios));
        // The header picture loads after the texts are set, so it is awaited last.
        esperar(() -> imagenCargada(detalle.getView().findViewById(R.id.toolbarImage_informacion)));
    }

    private static String texto(Fragment pantalla, int id) {
        // getView() is null until the fragment has created its view, so this is called only once
        // the screen is showing.
        return ((TextView) pantalla.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void historiasListsTheStories() throws Exception {
        RecyclerView lista = lista(abrir(R.id.nav_historias), R.id.recycler_historias);
        ViewHolderHistorias fila = (ViewHolderHistorias) primeraFila(lista, 2, f -> ((ViewHolderHistorias) f).imageViewHistorias);

        assertEquals("Panadería San Juan", fila.textViewHistoriasNombre.getText().toString());
        assertEquals("Empezó con un horno y hoy da trabajo a doce personas.", fila.textViewHistoriasDescripcion.getText().toString());
    }

    @Test
    public void aStoryPhotoPlaysItsVideo() throws Exception {
        RecyclerView lista = lista(abrir(R.id.nav_historias), R.id.recycler_historias);
        // Waits only until row 1 is bound. The video starts from a click on the row's photo, not a
        // touch on the row, so the picture need not have loaded.
        esperar(() -> filas(lista) == 2 && lista.findViewHolderForAdapterPosition(1) != null);
        ((ViewHolderHistorias) lista.findViewHolderForAdapterPosition(1)).imageViewHistorias.performClick();

        // getNextStartedActivity returns the intent Robolectric recorded for the start. The video
        // key travels under UtilCod.COD_KEY_YOUTUBE_HISTORIA.
        Intent video = shadowOf(principal).getNextStartedActivity();
        assertEquals(PlayerYouTubeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("aqz-KE-bpKQ", video.getStringExtra(UtilCod.COD_KEY_YOUTUBE_HISTORIA));
        // Starts the player with exactly that intent. The loaded URL must be the fixed embed
        // prefix followed directly by the key, with nothing appended.
        PlayerYouTubeActivity player = Robolectric.buildActivity(PlayerYouTubeActivity.class, video).setup().get();
        WebView web = player.findViewById(R.id.web_view_player);
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void eventosListsTheEvents() throws Exception {
        RecyclerView lista = lista(abrir(R.id.nav_eventos), R.id.recycer_view_eventos);
        ViewHolderEventos fila = (ViewHolderEventos) primeraFila(lista, 2, f -> ((ViewHolderEventos) f).imageViewEventos);

        assertEquals("Café del Valle", fila.textViewEventosNombre.getText().toString());
        // The expected date carries a text prefix, so the row formats the date instead of showing
        // it raw.
        assertEquals("Fecha: 2027-01-15", fila.textViewEventosFecha.getText().toString());
        assertEquals("Feria del emprendedor", fila.textViewEventosDetalle.getText().toString());
    }

    @Test
    public void promocionesListsTheOffers() throws Exception {
        RecyclerView lista = lista(abrir(R.id.nav_promociones), R.id.recycer_view_promocion);
        // Two offers; each row mixes offer and company data, here the company name, the offer text
        // and the address.
        ViewHolderPromocion fila = (ViewHolderPromocion) primeraFila(lista, 2, f -> ((ViewHolderPromocion) f).imageViewPromocion);

        assertEquals("Panadería San Juan", fila.textViewPromocionNombre.getText().toString());
        assertEquals("2x1 en tortas los lunes", fila.textViewPromocionPromo.getText().toString());
        assertEquals("Av. Heroínas 245", fila.textViewPromocionDireccion.getText().toString());
    }

    @Test
    public void guiaListsTheDocumentsAndATapDownloadsOne() throws Exception {
        RecyclerView lista = lista(abrir(R.id.nav_guia), R.id.recycler_guia);
        ViewHolderGuia fila = (ViewHolderGuia) primeraFila(lista, 2, f -> ((ViewHolderGuia) f).imageViewGuia);
        assertEquals("Plan de negocios", fila.textViewGuiaNombre.getText().toString());

        // Tapping the second document must queue exactly one DownloadManager request. It must
        // carry that file's server URL, use the file name as title, and point into the Download
        // folder.
        AppFixture.tocar(lista, 1);
        ShadowDownloadManager descargas = shadowOf((DownloadManager) principal.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, descargas.getRequestCount());
        DownloadManager.Request pedido = descargas.getRequest(0);
        assertEquals(AppFixture.servidor() + "/docs/finanzas-basicas.pdf", shadowOf(pedido).getUri().toString());
        assertEquals("finanzas-basicas.pdf", shadowOf(pedido).getTitle().toString());
        // Only the end of the path is compared, because the absolute path depends on Robolectric's
        // storage root.
        assertTrue(shadowOf(pedido).getDestination().getPath().endsWith("Download/finanzas-basicas.pdf"));
    }

    @Test
    public void yoShowsTheUsersProfileAndReactions() throws Exception {
        Fragment yo = abrir(R.id.nav_yo);
        RecyclerView lista = lista(yo, R.id.recycler_view_perfil);
        esperar(() -> filas(lista) == 2 && lista.findViewHolderForAdapterPosition(0) != null);
        // The profile header picture loads apart from the list, so it has its own wait.
        esperar(() -> imagenCargada(yo.getView().findViewById(R.id.toolbarImage_perfil_usuario)));

        assertEquals("ana", texto(yo, R.id.txt_perfil_nombre_usuario));
        ViewHolderReacciones fila = (ViewHolderReacciones) lista.findViewHolderForAdapterPosition(0);
        assertEquals("Me encanta", fila.textViewTituloReaccion.getText().toString());
        assertEquals("2", fila.textViewNumeroReaccion.getText().toString());
        // The first reaction row must show the count "2" and one chip per company, in the order
        // the server sends them.
        assertEquals(2, fila.chipEmpresa.getChildCount());
        assertEquals("Panadería San Juan", ((Chip) fila.chipEmpresa.getChildAt(0)).getText().toString());
        assertEquals("Cerámica Tunari", ((Chip) fila.chipEmpresa.getChildAt(1)).getText().toString());
    }

    @Test
    public void anUnknownTokenIsRefusedAndTheListStaysEmpty() throws Exception {
        // The session is swapped for an unknown token after the activity exists, and the events
        // request made next carries it.
        AppFixture.sesion(principal, "tk-desconocido");
        RecyclerView lista = lista(abrir(R.id.nav_eventos), R.id.recycer_view_eventos);

        AppFixture.esperarRespuesta();
        // A null adapter, rather than an empty one, is the expected sign that no data was shown.
        assertNull(lista.getAdapter());
    }

    @Test
    public void microEmpresariosWithoutArgumentsLoadsNothing() throws Exception {
        // Places the fragment directly with no arguments, bypassing the category tap.
        principal.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame_layout, new MicroEmpresariosFragment()).commit();
        // Runs the commit before anything is checked.
        shadowOf(getMainLooper()).idle();

        AppFixture.esperarRespuesta();
        assertNull(lista(pantalla(), R.id.recycler_view_micro).getAdapter());
        // The title stays at the Buscar section's title, because no category title was set.
        assertEquals("Buscar", principal.getSupportActionBar().getTitle().toString());
    }
}
