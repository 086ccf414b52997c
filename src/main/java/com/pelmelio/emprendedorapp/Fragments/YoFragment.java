/*
 * Shows the signed-in user's profile. When its view is created, it posts the stored token to the
 * profile endpoint and then parses the "perfil" array. Each profile's username and avatar go into
 * the header views, and every profile's "reacciones" are flattened into one list of Recomendados,
 * each carrying its nested "empresas" as DetalleRecomendados. That list is bound to an
 * AdapterReacciones on a one-column vertical RecyclerView only after a reply with estado "s" has
 * been fully parsed. The header and the list use views looked up once in init, and the
 * asynchronous reply relies on those lookups having already run.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.pelmelio.emprendedorapp.PrincipalActivity;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.adapter.AdapterReacciones;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.DetalleRecomendados;
import com.pelmelio.emprendedorapp.model.Perfil;
import com.pelmelio.emprendedorapp.model.Recomendados;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.ConstantesRestApi;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoFragment extends Fragment {

    private ViewGroup mView;
    //Models
    private List<Recomendados> mListPerfil;
    /**
     * Header avatar view; NetworkImageView loads its URL through the ImageLoader passed to
     * setImageUrl.
     */
    private NetworkImageView imageViewPerfil;
    private RecyclerView mRecyclerViewReacciones;
    private TextView textViewPerfilNombre;
    //Adapter
    AdapterReacciones adapter;
    /**
     * Taken from VolleySingleton during parsing, so it is null until the first successful reply.
     */
    private ImageLoader mImageLoader;
    /**
     * Set inside getParams each time the request body is built.
     */
    private Usuario usuario;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires the host activity to be PrincipalActivity with a support action bar; otherwise the
     * cast or the title call throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //TITULO DE TOOLBAR
        ((PrincipalActivity) getActivity()).getSupportActionBar().setTitle("Yo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (ViewGroup) inflater.inflate(R.layout.fragment_yo, null);
        // Must run before listPerfil so the header views and the RecyclerView are set before the
        // asynchronous reply uses them.
        init();
        try {
            // Only the synchronous part, which builds and queues the request, is covered;
            // exceptions inside the later Volley callbacks are not caught here.
            listPerfil();
        } catch (Exception ex) {
            Log.e("Error Recycler:", ex.getMessage());
        }

        return mView;
    }


    private void init() {
        imageViewPerfil = mView.findViewById(R.id.toolbarImage_perfil_usuario);
        mRecyclerViewReacciones = mView.findViewById(R.id.recycler_view_perfil);
        textViewPerfilNombre = mView.findViewById(R.id.txt_perfil_nombre_usuario);
    }


    private void listPerfil() {
        // Without a connection nothing is sent and only a message is printed, so the header and
        // list keep their layout defaults.
        if (VerificarInternet.isNetworkAvailable(getContext())) {

            String URLstring = ConstantesRestApi.REST_API_POST_LIST_PERFIL;
            Log.d("getxxx", URLstring);
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLstring, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    System.out.println("respuesta:" + response);
                    // Volley delivers responses on the main thread, so parseData can update the
                    // header views and the RecyclerView directly.
                    parseData(response);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println(error.getMessage());
                    // Only prints. A null networkResponse means no HTTP reply arrived, and a
                    // TimeoutError in that case is reported separately. No view is changed for any
                    // error.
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
                    // the stored user at send time. The form body carries the single field token.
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

            // Only an estado of "s" counts as success; any other value prints the reply and leaves
            // the views untouched. A missing key throws JSONException.
            if (jsonObject.getString("estado").equals("s")) {
                JSONArray dataArray = jsonObject.getJSONArray("perfil");
                // Holds reactions, not profiles. Every reaction from every profile is appended
                // here, so two profiles with 2 and 3 reactions give the adapter 5 rows. Because
                // the list is assigned before the loops, a missing key stops parsing midway and no
                // adapter is bound.
                mListPerfil = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {

                    // The Perfil object only carries values to the header views below; it is not
                    // stored in any list.
                    Perfil perfil = new Perfil();

                    JSONObject dataobj = dataArray.getJSONObject(i);


                    perfil.setId_user(dataobj.getString("id_user"));
                    perfil.setFecha_registro(dataobj.getString("fecha_registro"));
                    perfil.setUsername(dataobj.getString("username"));
                    perfil.setEmail(dataobj.getString("email"));
                    perfil.setAvatar(dataobj.getString("avatar"));

                    // Each profile must have a reacciones array, even an empty one, because
                    // getJSONArray throws when the key is absent.
                    JSONArray dataRecomendados = dataobj.getJSONArray("reacciones");

                    for (int h = 0; h < dataRecomendados.length(); h++) {
                        Recomendados mRecomendados = new Recomendados();
                        JSONObject dataReacciones = dataRecomendados.getJSONObject(h);
                        mRecomendados.setId(dataReacciones.getString("id"));
                        mRecomendados.setTitulo(dataReacciones.getString("titulo"));
                        // The count is kept as text, exactly as read from nro_reacciones.
                        mRecomendados.setNro_recomendados(dataReacciones.getString("nro_reacciones"));

                        JSONArray jsonDetalleRecom = dataReacciones.getJSONArray("empresas");
                        // Each reaction gets a new list, so each Recomendados owns its own
                        // companies; a reaction with 3 empresas items gets a 3-element list.
                        ArrayList<DetalleRecomendados> detalleRecomenArrayList = new ArrayList<>();


                        for (int j = 0; j < jsonDetalleRecom.length(); j++) {
                            JSONObject jsonObjectDetalleRecom = jsonDetalleRecom.getJSONObject(j);
                            DetalleRecomendados detalleRecomendados = new DetalleRecomendados();
                            detalleRecomendados.setId_empresa(jsonObjectDetalleRecom.getString("id_empresa"));
                            detalleRecomendados.setEmpresa(jsonObjectDetalleRecom.getString("empresa"));
                            detalleRecomenArrayList.add(detalleRecomendados);
                        }
                        mRecomendados.setArrayListDetalle(detalleRecomenArrayList);

                        mListPerfil.add(mRecomendados);
                    }

                    // These header updates run once per profile, so with several profiles the last
                    // one's avatar and name remain shown. The avatar URL is REST_URL_DOMINIO with
                    // the avatar value appended and no separator added.
                    mImageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
                    //CARGAR LA IMAGEN DEL AVATAR CON IMÁGENES POR DEFECTO Y DE ERROR
                    mImageLoader.get(UrlGeneral.REST_URL_DOMINIO + perfil.getAvatar(), ImageLoader.getImageListener(imageViewPerfil, R.mipmap.ic_buscar_defecto, android.R.drawable.ic_dialog_alert));
                    //setear la imagen
                    imageViewPerfil.setImageUrl(UrlGeneral.REST_URL_DOMINIO + perfil.getAvatar(), mImageLoader);

                    // The name appears at once, while the avatar image arrives later through the
                    // loader.
                    textViewPerfilNombre.setText(perfil.getUsername());
                }

                //llamar al método cargar
                cargarReacciones();

            } else {
                System.out.println("respuesta error:" + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void cargarReacciones() {
        // The linear manager set here is replaced below by the one-column vertical grid, which is
        // the manager the RecyclerView keeps and which lays items out as a plain list.
        mRecyclerViewReacciones.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterReacciones(getContext(), mListPerfil);
        //GridLayoutManager se utiliza para mostrar la presentación en forma de cuadrícula,
        //se necesita ingresar dos argumentos en el constructor,
        //primero es la variable llamada contexto y segundo la cantidad de columnas.
        GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(), 1);
        //Estableciendo la orientación vertical a la lista.
        layoutManagerCliente.setOrientation(RecyclerView.VERTICAL);
        //Se aplica el layout manager al RecyclerView
        mRecyclerViewReacciones.setLayoutManager(layoutManagerCliente);
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // re-measuring itself when items change.
        mRecyclerViewReacciones.setHasFixedSize(true);
        mRecyclerViewReacciones.setAdapter(adapter);
    }
}
