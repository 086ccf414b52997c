/*
 * Fetches success stories from the server and lists them. onCreateView inflates the layout, finds
 * the RecyclerView and queues a POST through Volley that carries the user token. When the reply
 * arrives, parseData turns its 'historias' array into Historias objects and cargarHistorias binds
 * them to an AdapterHistorias. No tap listener is attached to the list here. onViewCreated sets
 * the action bar title.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pelmelio.emprendedorapp.adapter.AdapterHistorias;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Historias;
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

public class HistoriasFragment extends Fragment {

    private RecyclerView mRecyclerViewHistorias;
    AdapterHistorias adapter;
    /**
     * Stories from the latest successful reply; null until one is parsed, then replaced on every
     * parse.
     */
    private List<Historias> mListHistorias;
    private ViewGroup mView;
    /**
     * Assigned inside getParams from the user stored in shared preferences.
     */
    Usuario usuario;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public HistoriasFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mView = (ViewGroup) inflater.inflate(R.layout.fragment_historias,null);
        // Must come before listHistorias, since the reply later reaches cargarHistorias, which
        // uses the RecyclerView found here.
        init();

        // Only exceptions thrown while building and queuing the request land here; request
        // failures arrive in onErrorResponse.
        try {
            listHistorias();
        }catch (Exception ex){
            Log.e("Error Recycler:",ex.getMessage());
        }

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The title line below casts the host to PrincipalActivity, so any other host throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((PrincipalActivity)getActivity()).getSupportActionBar().setTitle("Historias de Éxito");
    }

    private void init() {
        mRecyclerViewHistorias = mView.findViewById(R.id.recycler_historias);
    }

    private void cargarHistorias(){
        // A one-column vertical GridLayoutManager replaces this one below; only the last
        // setLayoutManager call applies.
        mRecyclerViewHistorias.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterHistorias(getContext(), mListHistorias);
        //Grilla de una sola columna
        final GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(),1);

        layoutManagerCliente.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewHistorias.setLayoutManager(layoutManagerCliente);
        // Declares that adapter changes never change the RecyclerView's own size, so it skips
        // re-measuring itself.
        mRecyclerViewHistorias.setHasFixedSize(true);
        mRecyclerViewHistorias.setAdapter(adapter);

    }
    //listar historias de exito
    private void listHistorias() {
        // Without a network no request is made and the list stays empty, apart from a console
        // message.
        if (VerificarInternet.isNetworkAvailable(getContext())) {

            String URLstring = ConstantesRestApi.REST_API_POST_LIST_HISTORIAS_EXITO;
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

                    // No HTTP reply at all; only the exact TimeoutError class is reported, because
                    // getClass().equals does not match subclasses.
                    if (error.networkResponse == null) {

                        if (error.getClass().equals(TimeoutError.class)) {
                            // Show timeout error message
                            System.out.println("time out error");
                        }
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the POST body, so the token is read at send
                    // time.
                    Map<String, String> parametros = new HashMap<>();
                    usuario = SharedPrefManagerUsuario.getInstance(getContext()).getUser();
                    parametros.put("token", usuario.getToken());
                    System.out.println("parametros:" + parametros.keySet());

                    return parametros;
                }
            };
            // One retry, with the timeout doubled for it: a multiplier of 1.0 adds the current
            // timeout T once, giving 2T.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(ConstantesRestApi.MY_DEFAULT_TIMEOUT,
                    1,
                    1.0f

            ));

            VolleySingleton.getInstance(getContext()).
                    addToRequestQueue(stringRequest);



        } else {
            System.out.println("no tiene acceso a internet");

        }
    }

    private void parseData(String response) {

        try {
            //creamos el objeto json apartir del string
            JSONObject jsonObject = new JSONObject(response);
            //preguntamos si el estado es la cadena "s"
            if (jsonObject.getString("estado").equals("s")) {
                //si el estado es s obtenemos el array con las historias
                JSONArray dataArray = jsonObject.getJSONArray("historias");
                // Reassigned before the loop, so a JSONException on item n leaves the first n
                // items in the field while cargarHistorias is skipped.
                mListHistorias = new ArrayList<Historias>();
                //recorremos para obtener todos los objetos del array
                for (int i = 0; i < dataArray.length(); i++) {
                    Historias historia = new Historias();
                    //accedemos a cada objeto del array y lo almacenamos en dataobj
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    // Every key must be present; getString throws on a missing one and the whole
                    // reply is dropped. Non-string values are turned into their text form.
                    historia.setId_historia(dataobj.getString("id_historia"));
                    historia.setHistoria(dataobj.getString("historia"));
                    historia.setEmpresa(dataobj.getString("empresa"));
                    historia.setLink_foto(dataobj.getString("link_foto"));
                    historia.setLink_video(dataobj.getString("link_video"));

                    mListHistorias.add(historia);
                }
                //enviamos a listar en el recycler las historias obtenidas
                cargarHistorias();

            } else {
                System.out.println("respuesta error:" + jsonObject);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
