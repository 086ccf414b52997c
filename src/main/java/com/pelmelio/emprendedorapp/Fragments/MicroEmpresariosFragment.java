/*
 * Lists the businesses of one category and opens a detail screen for the tapped one. The category
 * id and name come in through the fragment arguments. onViewCreated reads them, queues a Volley
 * POST with the user token and the id, sets the title and attaches the tap listener. parseData
 * turns the 'empresas' array into Empresa objects, cargarEmpresas binds them to an AdapterEmpresa,
 * and a tap passes the chosen Empresa to a new DetalleEmpresaFragment that replaces this one in
 * main_frame_layout.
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
import com.pelmelio.emprendedorapp.PrincipalActivity;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.adapter.AdapterEmpresa;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Empresa;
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

public class MicroEmpresariosFragment extends Fragment {

    private RecyclerView mRecyclerViewEmpresas;
    AdapterEmpresa adapter;
    /**
     * Businesses from the latest successful reply; the tap handler reads it by position, so it
     * must match the adapter's list.
     */
    private List<Empresa> mListEmpresas;
    private ViewGroup mView;
    /**
     * Both menu values come from the fragment arguments in onViewCreated; they stay null if no
     * arguments were set.
     */
    private String idMenu;
    private String nombreMenu;
    /**
     * Assigned inside getParams from the user stored in shared preferences.
     */
    Usuario usuario;

    /**
     * Empty public constructor required for the framework to recreate the fragment.
     */
    public MicroEmpresariosFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        mView = (ViewGroup) inflater.inflate(R.layout.fragment_micro_empresarios,null);
        // Only finds the RecyclerView here; the request and the listener are set up in
        // onViewCreated, once the view exists.
        init();

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        // Without arguments, this returns before any request, title change or listener, so the
        // screen stays empty.
        if(bundle==null){
            return;
        }
        idMenu = bundle.getString(UtilCod.COD_MENU_CATEGORIA_ID);
        nombreMenu = bundle.getString(UtilCod.COD_MENU_CATEGORIA_NOMBRE);

        try {
            // idMenu may still be null if the bundle lacks the key; it is passed on as the
            // id_categoria value as it is.
            listEmpresas(idMenu);
        }catch (Exception ex){
            Log.e("Error Recycler:",ex.getMessage());
        }

        ((PrincipalActivity)getActivity()).getSupportActionBar().setTitle(nombreMenu);
        System.out.println(idMenu);
        // The listener can be attached after queuing, because Volley posts the reply to the main
        // thread, and it cannot run before this method returns.
        iniciarEmpresa();

    }



    private void init() {
        mRecyclerViewEmpresas = mView.findViewById(R.id.recycler_view_micro);
    }

    private void cargarEmpresas(){
        // Replaced below by a one-column vertical GridLayoutManager; only the last
        // setLayoutManager call applies.
        mRecyclerViewEmpresas.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterEmpresa(getContext(), mListEmpresas);
        //Grilla de una sola columna
        final GridLayoutManager layoutManagerCliente = new GridLayoutManager(getContext(),1);

        layoutManagerCliente.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewEmpresas.setLayoutManager(layoutManagerCliente);
        // Tells RecyclerView its own size does not depend on adapter contents, so updates skip
        // re-measuring it.
        mRecyclerViewEmpresas.setHasFixedSize(true);
        mRecyclerViewEmpresas.setAdapter(adapter);

    }

    private void listEmpresas(final String idCategoria) {
        // With no network the request is never queued; only a console message records it.
        if (VerificarInternet.isNetworkAvailable(getContext())) {

            String URLstring = ConstantesRestApi.REST_API_POST_LIST_EMPRESAS;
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

                    if (error.networkResponse == null) {

                        // A null networkResponse means no HTTP reply; only an exact TimeoutError
                        // is reported, since getClass().equals ignores subclasses.
                        if (error.getClass().equals(TimeoutError.class)) {
                            // Show timeout error message
                            System.out.println("time out error");
                        }
                    }
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Built by Volley when it encodes the body; idCategoria is captured from
                    // listEmpresas, and the token is read from preferences at send time.
                    Map<String, String> parametros = new HashMap<>();
                    usuario = SharedPrefManagerUsuario.getInstance(getContext()).getUser();
                    parametros.put("token", usuario.getToken());
                    parametros.put("id_categoria",idCategoria);
                    System.out.println("parametros:" + parametros.keySet());

                    return parametros;
                }
            };
            // One retry; with multiplier 1.0 Volley adds the current timeout T once, so the retry
            // waits 2T.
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
                //si el estado es s obtenemos el array con las empresas
                JSONArray dataArray = jsonObject.getJSONArray("empresas");
                // Replaced before the loop: if item n throws, the field keeps the first n
                // businesses but cargarEmpresas is not called.
                mListEmpresas = new ArrayList<Empresa>();
                //recorremos para obtener todos los objetos del array
                for (int i = 0; i < dataArray.length(); i++) {
                    Empresa empresa = new Empresa();
                    //accedemos a cada objeto del array y lo almacenamos en dataobj
                    JSONObject dataobj = dataArray.getJSONObject(i);
                    // Every text key is required, and getString throws on a missing one, which
                    // drops the whole reply; numbers arrive as their text form.
                    empresa.setId_empresa(dataobj.getString("id_empresa"));
                    empresa.setEmpresa(dataobj.getString("empresa"));
                    empresa.setCategoria(dataobj.getString("categoria"));
                    empresa.setDireccion(dataobj.getString("direccion"));
                    empresa.setUbicacion(dataobj.getString("ubicacion"));
                    empresa.setNit(dataobj.getString("nit"));
                    empresa.setRazon_social(dataobj.getString("razon_social"));
                    empresa.setLema(dataobj.getString("lema"));
                    empresa.setTelefono(dataobj.getString("telefono"));
                    empresa.setHorario_inicio(dataobj.getString("horario_inicio"));
                    empresa.setHorario_fin(dataobj.getString("horario_fin"));
                    empresa.setWeb_page(dataobj.getString("web_page"));
                    empresa.setServicios(dataobj.getString("servicios"));
                    empresa.setImagen(dataobj.getString("imagen"));
                    // getDouble accepts a JSON number or a numeric string and throws on anything
                    // else, which also ends the parse.
                    empresa.setLatitud(dataobj.getDouble("latitud"));
                    empresa.setLongitud(dataobj.getDouble("longitud"));

                    mListEmpresas.add(empresa);
                }
                //enviamos a listar en el recycler las empresas obtenidas
                cargarEmpresas();

            } else {
                System.out.println("respuesta error:" + jsonObject);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

    public void iniciarEmpresa(){

        mRecyclerViewEmpresas.addOnItemTouchListener(
                new MyRecyclerItemClickListener(getContext(), mRecyclerViewEmpresas ,new MyRecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // position indexes mListEmpresas, which lines up with the rows because the
                        // adapter was built from this list.
                        final Empresa empresa = mListEmpresas.get(position);
                        //abrir detalle empresa
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                        DetalleEmpresaFragment detalleEmpresaFragment = new DetalleEmpresaFragment();

                        Bundle bundle = new Bundle();
                        // The whole Empresa object goes into the arguments as a Serializable, so
                        // Empresa must implement Serializable.
                        bundle.putSerializable(UtilCod.COD_LIST_EMPRESA, empresa);

                        detalleEmpresaFragment.setArguments(bundle);

                        // Replaces whatever fragment occupies main_frame_layout with the detail
                        // screen.
                        ft.replace(R.id.main_frame_layout, detalleEmpresaFragment);
                        // The back stack entry lets Back undo the replace and bring this list
                        // back.
                        ft.addToBackStack(null);
                        ft.commit();

                    }

                    @Override public void onLongClick(View view, int position) {
                    }
                })
        );
    }
}
