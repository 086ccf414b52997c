/*
 * Shows a list of downloadable guide documents and downloads the tapped one as a PDF. onCreateView
 * inflates the layout, finds the RecyclerView, queues a POST through Volley that carries the user
 * token, and attaches the tap listener. When the reply arrives, parseData fills mListGuia and
 * cargarGuias binds it to an AdapterGuia. A tap reads mListGuia at that moment, builds the
 * document URL from the item's doc_url and hands it to the system DownloadManager, which saves it
 * in the public Downloads folder.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import com.pelmelio.emprendedorapp.adapter.AdapterGuia;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Guia;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.ConstantesRestApi;
import com.pelmelio.emprendedorapp.util.MyRecyclerItemClickListener;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuiaEmprendedorFragment extends Fragment {

    private RecyclerView mRecyclerViewGuia;
    AdapterGuia adapter;
    /**
     * Guides from the latest successful reply; null until the first reply is parsed, and replaced
     * rather than appended to on each parse.
     */
    private List<Guia> mListGuia;
    private ViewGroup mView;
    /**
     * Assigned inside getParams from the user stored in shared preferences, each time the request
     * body is built.
     */
    Usuario usuario;

    /**
     * Both this and url are reassigned on every tap before they are read.
     */
    private String fileName;
    private URL url = null;

    /**
     * Empty public constructor, which the Android framework needs to recreate the fragment from
     * its class.
     */
    public GuiaEmprendedorFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mView = (ViewGroup) inflater.inflate(R.layout.fragment_guia_emprendedor,null);

        // init must run before listGuia, because the reply later reaches cargarGuias, which uses
        // mRecyclerViewGuia. The try only catches exceptions thrown while building and queuing the
        // request; failures of the request itself go to onErrorResponse.
        init();
        try {
            listGuia();
        }catch (Exception ex){
            Log.e("Error Recycler:",ex.getMessage());
        }

        // The listener is attached before any data arrives; it only looks up mListGuia when an
        // item is tapped.
        iniciarGuias();

        return mView;
    }

    private void init() {
        mRecyclerViewGuia = mView.findViewById(R.id.recycler_guia);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cast below assumes the host is PrincipalActivity; any other host throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState);
        ((PrincipalActivity)getActivity()).getSupportActionBar().setTitle("Guía del emprendedor");
    }

    private void cargarGuias(){
        // A one-column vertical GridLayoutManager replaces this manager a few lines down, and it
        // lays items out like a plain list; only the last setLayoutManager call applies.
        mRecyclerViewGuia.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterGuia(getContext(), mListGuia);
        //Grilla de una sola columna
        final GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(),1);

        layoutManagerCliente.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewGuia.setLayoutManager(layoutManagerCliente);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself on updates.
        mRecyclerViewGuia.setHasFixedSize(true);
        mRecyclerViewGuia.setAdapter(adapter);

    }
    //listar guias emprendedor
    private void listGuia() {
        // With no network nothing is queued and the list stays empty; the only trace is a console
        // message.
        if (VerificarInternet.isNetworkAvailable(getContext())) {

            String URLstring = ConstantesRestApi.REST_API_POST_LIST_GUIAS;
            Log.d("getxxx", URLstring);

            // Volley delivers both callbacks on the main thread, so parseData can touch views
            // directly.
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

                    // A null networkResponse means no HTTP reply came back at all. Among those
                    // cases only an exact TimeoutError is singled out, because getClass().equals
                    // does not match subclasses.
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
                    // Volley calls this when it encodes the POST body, so the token is read when
                    // the request is sent, not when it is created.
                    Map<String, String> parametros = new HashMap<>();
                    usuario = SharedPrefManagerUsuario.getInstance(getContext()).getUser();
                    parametros.put("token", usuario.getToken());
                    System.out.println("parametros:" + parametros.keySet());

                    return parametros;
                }
            };
            // One retry with a backoff multiplier of 1.0. Volley adds timeout × multiplier after
            // each failure, so with a timeout T the first try waits T and the retry waits 2T.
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
                //si el estado es s obtenemos el array con los documentos
                JSONArray dataArray = jsonObject.getJSONArray("docs");
                // The list is replaced before the loop. If a later item lacks a key, getString
                // throws and cargarGuias is skipped, yet mListGuia still holds the items read so
                // far while the adapter keeps its old list.
                mListGuia = new ArrayList<Guia>();
                //recorremos para obtener todos los objetos del array
                for (int i = 0; i < dataArray.length(); i++) {
                    Guia guia = new Guia();
                    //accedemos a cada objeto del array y lo almacenamos en dataobj
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    // Android's org.json getString turns non-string values into text, so a numeric
                    // id_document is stored as a string; a missing key throws JSONException and
                    // ends the whole parse.
                    guia.setId_document(dataobj.getString("id_document"));
                    guia.setDocumento(dataobj.getString("documento"));
                    guia.setImg_url(dataobj.getString("img_url"));
                    guia.setDoc_url(dataobj.getString("doc_url"));
                    mListGuia.add(guia);
                }
                //enviamos a listar en el recycler las guias obtenidas
                cargarGuias();

            } else {
                System.out.println("respuesta error:" + jsonObject);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public void iniciarGuias(){


        mRecyclerViewGuia.addOnItemTouchListener(
                new MyRecyclerItemClickListener(getContext(), mRecyclerViewGuia ,new MyRecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {

                        // position indexes mListGuia directly, which matches the rows because
                        // cargarGuias built the adapter from this same list.
                        final Guia guia = mListGuia.get(position);
                        //descargar el documento de la guia

                        try {
                            // doc_url is appended to the domain as it is; for example, a domain
                            // ending in '/' plus 'files/guia1.pdf' gives a URL whose path is
                            // '/files/guia1.pdf'.
                            url = new URL(UrlGeneral.REST_URL_DOMINIO + guia.getDoc_url());
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        fileName=url.getPath();

                        // Keeps the text after the last '/': in '/files/guia1.pdf' the last '/' is
                        // at index 6, so the substring from 7 is 'guia1.pdf'. If there is no '/',
                        // lastIndexOf returns -1 and the whole path is kept.
                        fileName=fileName.substring( fileName.lastIndexOf('/')+1);
                        System.out.println( "file:"+fileName);
                        DownloadManager.Request request = new DownloadManager.Request(
                                Uri.parse(""+url));
                        // The derived name serves as both the notification title and the saved
                        // file name.
                        request.setTitle(fileName);
                        // The MIME type is always set to PDF, whatever the linked file is.
                        request.setMimeType("application/pdf");
                        request.allowScanningByMediaScanner();

                        request.setAllowedOverMetered(true);
                        // The notification stays visible while downloading and after completion.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        request.setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, fileName);


                        DownloadManager dm = (DownloadManager) getActivity()
                                .getSystemService(Context.DOWNLOAD_SERVICE);
                        // enqueue returns at once; the transfer runs in the system download
                        // service, apart from this fragment's lifecycle.
                        dm.enqueue(request);


                    }

                    @Override public void onLongClick(View view, int position) {
                    }
                })
        );
    }
}
