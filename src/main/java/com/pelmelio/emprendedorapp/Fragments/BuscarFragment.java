/*
 * Shows service categories in a three-column grid loaded from a REST endpoint, and opens a
 * MicroEmpresariosFragment for the category the user taps. onCreateView inflates the layout, finds
 * the RecyclerView, queues an asynchronous Volley POST that sends the stored user's token, and
 * attaches the tap listener straight away. The Volley response callback hands the body to
 * parseData, which fills mListCategorias and only then builds the adapter and grid. The tap
 * handler reads mListCategorias by adapter position, so it depends on the list parseData filled.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.adapter.AdapterCategorias;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Categorias;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.ConstantesRestApi;
import com.pelmelio.emprendedorapp.util.MyRecyclerItemClickListener;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.UtilCod;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuscarFragment extends Fragment {
    private ViewGroup mView;
    private RecyclerView mRecyclerViewCategorias;
    AdapterCategorias adapter;
    /**
     * Replaced by a new list on each successful parse; the click handler indexes it by adapter
     * position, so its order must match what the adapter shows.
     */
    private List<Categorias> mListCategorias;
    /**
     * Refreshed from SharedPrefManagerUsuario each time the request builds its parameters.
     */
    Usuario usuario;

    public BuscarFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (ViewGroup) inflater.inflate(R.layout.fragment_buscar, null);
        init();

        // The try covers only building and queuing the request; network failures arrive later on
        // the error listener, not here.
        try {
            listCategorias();
        } catch (Exception ex) {
            Log.e("Error Recycler:", ex.getMessage());
        }

        // The listener is attached before any data has loaded; it reads mListCategorias only when
        // an item is actually tapped.
        iniciarCategoria();
        return mView;
    }

    private void init() {
        mRecyclerViewCategorias = mView.findViewById(R.id.recycer_view_categorias);
    }

    /**
     * Called only from parseData once the list is complete. The LinearLayoutManager set first is
     * replaced a few lines later by the three-column vertical grid, so the grid is what takes
     * effect.
     */
    private void cargarCategorias() {
        mRecyclerViewCategorias.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterCategorias(getContext(), mListCategorias);
        GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(), 3);
        layoutManagerCliente.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewCategorias.setLayoutManager(layoutManagerCliente);
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        mRecyclerViewCategorias.setHasFixedSize(true);
        mRecyclerViewCategorias.setAdapter(adapter);
    }

    /**
     * Queues the request only when VerificarInternet reports a network; otherwise it just prints a
     * message and the grid stays empty. Volley delivers the reply on its callback, which passes
     * the body to parseData.
     */
    private void listCategorias() {
        if (VerificarInternet.isNetworkAvailable(getContext())) {
            String URLstring = ConstantesRestApi.REST_API_POST_MENU_CATEGORIAS;
            Log.d("getxxx", URLstring);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLstring, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    System.out.println("respuesta:" + response);
                    parseData(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    System.out.println(error.getMessage());
                    // A timeout is recognised only when no HTTP response came back at all; every
                    // error is only printed, and nothing is shown to the user.
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            System.out.println("time out error");
                        }
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    usuario = SharedPrefManagerUsuario.getInstance(getContext()).getUser();
                    params.put("token", usuario.getToken());
                    System.out.println("parametros:" + params.keySet());
                    return params;
                }
            };
            // Each attempt waits MY_DEFAULT_TIMEOUT, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    ConstantesRestApi.MY_DEFAULT_TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
        } else {
            System.out.println("no tiene acceso a internet");
        }
    }

    /**
     * Expects a body of the form {"estado":"s","menus":[{"id_smenu","smenu","icono"},...]}. Any
     * other estado is only logged. Malformed JSON or a missing key throws JSONException, which is
     * caught and printed, and in that case the adapter is not rebuilt.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String estado = jsonObject.getString("estado");
            if (estado.equals("s")) {
                JSONArray dataArray = jsonObject.getJSONArray("menus");
                mListCategorias = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    Categorias categoria = new Categorias();
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    // The server's id_smenu becomes the category id that is later passed on to
                    // MicroEmpresariosFragment.
                    categoria.setId_menu(dataobj.getString("id_smenu"));
                    categoria.setSmenu(dataobj.getString("smenu"));
                    categoria.setIcono(dataobj.getString("icono"));
                    mListCategorias.add(categoria);
                }
                cargarCategorias();
            } else {
                System.out.println("respuesta error:" + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tap looks up the category at the tapped position and swaps this fragment for a new
     * MicroEmpresariosFragment in main_frame_layout. Long presses are ignored.
     */
    public void iniciarCategoria() {
        mRecyclerViewCategorias.addOnItemTouchListener(new MyRecyclerItemClickListener(
                getContext(),
                mRecyclerViewCategorias,
                new MyRecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Categorias categorias = mListCategorias.get(position);
                        System.out.println("categoria:"+categorias.getId_menu());

                        MicroEmpresariosFragment argumentFragment = new MicroEmpresariosFragment();
                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        // The transaction is not added to the back stack.
                        fragmentTransaction.replace(R.id.main_frame_layout, argumentFragment);
                        Bundle data = new Bundle();
                        data.putString(UtilCod.COD_MENU_CATEGORIA_ID, categorias.getId_menu());
                        data.putString(UtilCod.COD_MENU_CATEGORIA_NOMBRE, categorias.getSmenu());
                        // The arguments are set before commit, so the new fragment already has the
                        // category id and name under the UtilCod keys when it is created.
                        argumentFragment.setArguments(data);
                        fragmentTransaction.commit();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
    }
}
