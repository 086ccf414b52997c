/*
 * Loads a list of events from a REST endpoint and shows them one per row in a vertical list. The
 * request is a POST that carries the stored user's token. onCreateView inflates the layout and
 * queues the request; the Volley response callback passes the body to parseData. parseData fills
 * mListEventos and only then builds the adapter, so the list stays empty until a reply with estado
 * "s" arrives. Items here have no tap handling.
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
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.adapter.AdapterEventos;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Eventos;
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

public class EventosFragment extends Fragment {
    private ViewGroup mView;
    private RecyclerView mRecyclerViewEventos;
    /**
     * Created only in cargarEventos, after a successful parse.
     */
    AdapterEventos adapter;
    /**
     * Replaced by a new list on each successful parse and handed to AdapterEventos.
     */
    private List<Eventos> mListEventos;
    /**
     * Read fresh from SharedPrefManagerUsuario whenever the request builds its parameters.
     */
    Usuario usuario;

    public EventosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (ViewGroup) inflater.inflate(R.layout.fragment_eventos, null);
        init();

        // The try covers only building and queuing the request; errors from the server arrive on
        // the error listener instead.
        try {
            listEventos();
        } catch (Exception ex) {
            Log.e("Error Recycler:", ex.getMessage());
        }

        return mView;
    }

    private void init() {
        mRecyclerViewEventos = mView.findViewById(R.id.recycer_view_eventos);
    }

    /**
     * Called only from parseData once every event has parsed. A GridLayoutManager with a span of 1
     * lays items out as a single vertical column, and it replaces the LinearLayoutManager set just
     * before it.
     */
    private void cargarEventos() {
        mRecyclerViewEventos.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterEventos(getContext(), mListEventos);
        GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(), 1);
        layoutManagerCliente.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewEventos.setLayoutManager(layoutManagerCliente);
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        mRecyclerViewEventos.setHasFixedSize(true);
        mRecyclerViewEventos.setAdapter(adapter);
    }

    /**
     * Sends the request only when VerificarInternet reports a network; without one it prints a
     * message and the list stays empty.
     */
    private void listEventos() {
        if (VerificarInternet.isNetworkAvailable(getContext())) {
            String URLstring = ConstantesRestApi.REST_API_POST_LIST_EVENTOS;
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
                    // A timeout is only recognised when no HTTP response arrived. All errors are
                    // only printed, and nothing is shown in the UI.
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
     * Expects {"estado":"s","eventos":[...]}, and any other estado is only logged. Each entry must
     * carry all nine keys read below. getString throws JSONException on any missing key, which
     * ends the whole parse before cargarEventos runs, so one bad entry leaves the screen without a
     * new adapter.
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String estado = jsonObject.getString("estado");
            if (estado.equals("s")) {
                JSONArray dataArray = jsonObject.getJSONArray("eventos");
                // A new list is made on each parse, so events from an earlier response are not
                // mixed in.
                mListEventos = new ArrayList<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    Eventos evento = new Eventos();
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    evento.setId_evento(dataobj.getString("id_evento"));
                    evento.setFecha_registro(dataobj.getString("fecha_registro"));
                    evento.setHora_registro(dataobj.getString("hora_registro"));
                    evento.setEvento(dataobj.getString("evento"));
                    evento.setDetalles(dataobj.getString("detalles"));
                    // The image value is stored exactly as sent; any URL building happens in
                    // AdapterEventos.
                    evento.setImagen(dataobj.getString("imagen"));
                    evento.setFecha_inicio(dataobj.getString("fecha_inicio"));
                    evento.setFecha_fin(dataobj.getString("fecha_fin"));
                    evento.setEmpresa(dataobj.getString("empresa"));
                    mListEventos.add(evento);
                }
                cargarEventos();
            } else {
                System.out.println("respuesta error:" + jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
