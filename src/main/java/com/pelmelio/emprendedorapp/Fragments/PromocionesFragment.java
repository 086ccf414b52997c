/*
 * Shows a list of promotions. When its view is created, it checks connectivity and posts the
 * stored user's token to the promotions endpoint through the shared Volley queue. When the reply
 * arrives, it parses the "promociones" array into Promocion objects and hands them to an
 * AdapterPromocion on a one-column vertical RecyclerView. The list field is filled only by the
 * parse step and read only by the binding step, so the adapter is created only after a successful
 * reply. Connectivity, request and JSON failures are printed and leave the list empty, and the
 * toolbar title is set separately once the view exists.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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
import com.pelmelio.emprendedorapp.PrincipalActivity;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.adapter.AdapterPromocion;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Promocion;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.ConstantesRestApi;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromocionesFragment extends Fragment {

    public static final String ARG_SECTION_TITLE = "section_number";
    private RecyclerView mRecyclerViewPromocion;
    /**
     * Built fresh by parseData on each successful reply and then passed to the adapter; it stays
     * null until then.
     */
    private List<Promocion> mListPromocion;
    /**
     * Root of the inflated layout, kept so init can look up the RecyclerView after onCreateView
     * has inflated it.
     */
    private ViewGroup mView;
    AdapterPromocion adapter;
    Usuario usuario;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (ViewGroup) inflater.inflate(R.layout.fragment_promociones, null);
        // Must run before listPromocion so the RecyclerView field is already set when the
        // asynchronous reply reaches cargarPromocion.
        init();

        /**
         * CONSUMIR EL MÉTODO PARA LISTAR LAS PROMOCIONES
         */
        try {
            // The catch only covers the synchronous part, which builds and queues the request;
            // exceptions raised later inside the Volley callbacks are not caught here.
            listPromocion();
        } catch (Exception ex) {
            Log.e("Error Recycler:", ex.getMessage());
        }
        return mView;
    }

    private void init() {
        mRecyclerViewPromocion = mView.findViewById(R.id.recycer_view_promocion);
    }

    /**
     * Requires the host activity to be PrincipalActivity with a support action bar; otherwise the
     * cast or the title call throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //TITULO DE TOOLBAR
        ((PrincipalActivity) getActivity()).getSupportActionBar().setTitle("Promociones");
    }

    private void cargarPromocion() {
        // The linear manager set here is replaced below by the one-column grid, which is the
        // manager the RecyclerView keeps. One column in vertical orientation lays items out as a
        // plain vertical list.
        mRecyclerViewPromocion.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterPromocion(getContext(), mListPromocion);
        //GridLayoutManager se utiliza para mostrar la presentación en forma de cuadrícula,
        //se necesita ingresar dos argumentos en el constructor,
        //primero es la variable llamada contexto y segundo la cantidad de columnas.
        GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(), 1);
        //Estableciendo la orientación vertical a la lista.
        layoutManagerCliente.setOrientation(RecyclerView.VERTICAL);
        //Se aplica el layout manager al RecyclerView
        mRecyclerViewPromocion.setLayoutManager(layoutManagerCliente);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself when items change.
        mRecyclerViewPromocion.setHasFixedSize(true);
        mRecyclerViewPromocion.setAdapter(adapter);
    }

    private void listPromocion() {
        // Without a connection nothing is sent and only a message is printed, so the list stays
        // empty until the fragment's view is created again.
        if (VerificarInternet.isNetworkAvailable(getContext())) {

            String URLstring = ConstantesRestApi.REST_API_POST_LIST_PROMOCION;
            Log.d("getxxx", URLstring);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLstring, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("respuesta:" + response);
                    // Volley delivers responses on the main thread, so parseData may touch views
                    // directly.
                    parseData(response);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println(error.getMessage());
                    // Only prints. A null networkResponse means no HTTP reply arrived, and a
                    // TimeoutError in that case is reported separately. The list is left empty for
                    // every error.
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            System.out.println("time out error");
                        }

                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the POST body, so the token is read from
                    // the stored user at send time, not when the request is created. The form body
                    // carries the single field token.
                    Map<String, String> parametros = new HashMap<String, String>();

                    usuario = SharedPrefManagerUsuario.getInstance(getContext()).getUser();
                    parametros.put("token", usuario.getToken());
                    System.out.println("parametros:" + parametros.keySet());


                    return parametros;
                }
            };
            // Each attempt waits ConstantesRestApi.MY_DEFAULT_TIMEOUT milliseconds, and Volley's
            // default retry count and backoff multiplier lengthen the timeout on each retry.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(ConstantesRestApi.MY_DEFAULT_TIMEOUT,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getContext()).addToRequestQueue(stringRequest);
        } else {
            System.out.println("no tiene acceso a internet");
        }
    }

    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            // Only an estado of "s" counts as success; any other value prints the whole reply and
            // no adapter is created. getString throws JSONException if the key is absent.
            if (jsonObject.getString("estado").equals("s")) {
                JSONArray dataArray = jsonObject.getJSONArray("promociones");
                // The list is assigned before the loop. If an item lacks a key, the loop stops
                // with a JSONException, the list holds only the earlier items, and cargarPromocion
                // is not reached.
                mListPromocion = new ArrayList<>();
                // For a reply {"estado":"s","promociones":[]} the loop doesn't run and an adapter
                // over an empty list is bound.
                for (int i = 0; i < dataArray.length(); i++) {

                    Promocion promocion = new Promocion();
                    JSONObject dataobj = dataArray.getJSONObject(i);


                    // Every field is read with getString, so all eleven keys must be present in
                    // every item; numeric JSON values are kept in their string form.
                    promocion.setId_promocion(dataobj.getString("id_promocion"));
                    promocion.setPromocion(dataobj.getString("promocion"));
                    promocion.setFecha_inicio(dataobj.getString("fecha_inicio"));
                    promocion.setFecha_fin(dataobj.getString("fecha_fin"));
                    promocion.setDescripcion(dataobj.getString("descripcion"));
                    promocion.setImagen_promocion(dataobj.getString("imagen_promocion"));
                    promocion.setEmpresa_id(dataobj.getString("empresa_id"));
                    promocion.setEmpresa(dataobj.getString("empresa"));
                    promocion.setImagen_empresa(dataobj.getString("imagen_empresa"));
                    promocion.setDireccion(dataobj.getString("direccion"));
                    promocion.setTelefono(dataobj.getString("telefono"));

                    mListPromocion.add(promocion);
                }
                //llamar al método cargar
                cargarPromocion();
            } else {
                System.out.println("respuesta error:" + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
