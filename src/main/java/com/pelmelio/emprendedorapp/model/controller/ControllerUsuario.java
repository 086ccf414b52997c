/*
 * Sends a form POST to the REST_API_POST_REGISTRAR_AUTENTICAR endpoint with Volley and, when the
 * JSON reply has estado "s", stores the returned user through SharedPrefManagerUsuario. addUser
 * and addUserSistema build the same request, with the same fields, timeout and retry settings, and
 * differ only in the parser their success listener calls. parseData just saves the user, while
 * parseDataSistema saves it and then opens PrincipalActivity and finishes the calling activity. On
 * no network, a Volley error, bad JSON or estado "n" the code only prints, and callers get no
 * result or callback.
 */
package com.pelmelio.emprendedorapp.model.controller;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pelmelio.emprendedorapp.PrincipalActivity;
import com.pelmelio.emprendedorapp.connect.VerificarInternet;
import com.pelmelio.emprendedorapp.model.Usuario;
import com.pelmelio.emprendedorapp.util.ConstantesRestApi;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.UtilDevice;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ControllerUsuario {

    /**-----------------------------------------------------GUARDAR DATOS DE INICIO DE SESION-----------------------------------------------------*/
    public static void addUser(final Activity context, final String usuario, final String password, final String email, final String userDevice){
        // The request is built only when the network check passes; otherwise the method prints a
        // message and returns without queuing anything, so no parse or session change follows.
        if (VerificarInternet.isNetworkAvailable(context)) {
            String URLstring = ConstantesRestApi.REST_API_POST_REGISTRAR_AUTENTICAR;
            Log.d("getxxx", URLstring);

            // Volley sends this as a form-encoded POST whose body comes from getParams below; the
            // error listener only prints, so a failed call leaves any stored session as it was.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLstring,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("strrrrr", ">>" + response.length());
                            parseData(response, context);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("error servidor:"+ error.toString());
                        }
                    }){
                @Override
                protected Map<String,String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the body, so ANDROID_ID and the model name
                    // are read at send time, not when addUser runs; only key names are printed,
                    // never the values.
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("username",usuario);
                    params.put("password",password);
                    params.put("email",email);
                    params.put("user_device",userDevice);
                    String idDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    params.put("id_device",idDevice);
                    params.put("model_device", UtilDevice.obtenerNombreDeDispositivo());

                    System.out.println("parametros:"+params.keySet());
                    return params;
                }

            };

            // With Volley's DefaultRetryPolicy the first attempt waits 15000 ms, and the one
            // allowed retry grows by the 1.0 multiplier to 15000 + 15000 × 1.0 = 30000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(  //Tiempo de espera de 15seg
                    ConstantesRestApi.MY_DEFAULT_TIMEOUT, 1, 1.0f));
            stringRequest.setShouldCache(false);
            // Queuing returns at once; parsing happens later, in the success listener.
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } else {
            System.out.println("no tiene conexion a internet");
        }

    }

    /**
     * Expects a JSON object with a string estado. Invalid JSON or a missing key throws
     * JSONException, which is caught below so nothing is stored. For example, {"estado":"n"} only
     * prints a message, and any estado other than "s" or "n" does nothing.
     */
    public static void parseData(String response, final Activity context) {
        try {
            JSONObject obj = new JSONObject(response);
            String estado = obj.getString("estado");

            if (estado.equals("s")) {
                // All eight user fields sit under invitado and must be present, since getInt and
                // getString throw on a missing key and abort before anything is saved.
                JSONObject userJson = obj.getJSONObject("invitado");

                Log.i("RESPONSE:", "USUARIO:"+ userJson.optString("usuario"));

                Usuario usuario = new Usuario( userJson.getInt("id_usuario"),
                        userJson.getString("usuario"),
                        userJson.getString("correo"),
                        userJson.getString("avatar"),
                        userJson.getString("rol"),
                        userJson.getString("token"),
                        userJson.getString("u_usuario"),
                        userJson.getString("c_contrasenia"));


                SharedPrefManagerUsuario.getInstance(context).userLogin(usuario);
            } else if (estado.equals("n") ){
                System.out.println("hubo un problema con el servidor");
            }

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }


    /**-----------------------------------------------------GUARDAR DATOS DE INICIO DE SESION SISTEMA-----------------------------------------------------*/
    public static void addUserSistema(final Activity context, final String usuario, final String password, final String email, final String userDevice){
        // Same guard, request, form fields and retry policy as addUser; only the success listener
        // differs, and it calls parseDataSistema so that a successful reply also changes screen.
        if (VerificarInternet.isNetworkAvailable(context)) {
            String URLstring = ConstantesRestApi.REST_API_POST_REGISTRAR_AUTENTICAR;
            Log.d("getxxx", URLstring);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, URLstring,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("strrrrr", ">>" + response.length());
                            parseDataSistema(response, context);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("error servidor:"+ error.toString());
                        }
                    }){
                @Override
                protected Map<String,String> getParams() throws AuthFailureError {
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("username",usuario);
                    params.put("password",password);
                    params.put("email",email);
                    params.put("user_device",userDevice);
                    String idDevice = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    params.put("id_device",idDevice);
                    params.put("model_device", UtilDevice.obtenerNombreDeDispositivo());

                    System.out.println("parametros:"+params.keySet());
                    return params;
                }

            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(  //Tiempo de espera de 15seg
                    ConstantesRestApi.MY_DEFAULT_TIMEOUT, 1, 1.0f));
            stringRequest.setShouldCache(false);
            VolleySingleton.getInstance(context).addToRequestQueue(stringRequest);
        } else {
            System.out.println("no tiene conexion a internet");
        }

    }

    /**
     * Same parsing and failure handling as parseData; on any failure the user stays on the current
     * activity.
     */
    public static void parseDataSistema(String response, final Activity context) {
        try {
            JSONObject obj = new JSONObject(response);
            String estado = obj.getString("estado");

            if (estado.equals("s")) {
                JSONObject userJson = obj.getJSONObject("invitado");

                Log.i("RESPONSE:", "USUARIO:"+ userJson.optString("usuario"));

                Usuario usuario = new Usuario( userJson.getInt("id_usuario"),
                        userJson.getString("usuario"),
                        userJson.getString("correo"),
                        userJson.getString("avatar"),
                        userJson.getString("rol"),
                        userJson.getString("token"),
                        userJson.getString("u_usuario"),
                        userJson.getString("c_contrasenia"));


                // Storing first means the session is already in preferences when PrincipalActivity
                // starts.
                SharedPrefManagerUsuario.getInstance(context).userLogin(usuario);

                Intent i1 = new Intent(context, PrincipalActivity.class);
                // With CLEAR_TOP, if PrincipalActivity is already in the task, the activities
                // above it are closed instead of a second copy being stacked.
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i1);
                // Finishing the caller takes it off the back stack, so Back from PrincipalActivity
                // does not return to it.
                context.finish();

            } else if (estado.equals("n") ){
                System.out.println("hubo un problema con el servidor");
            }

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

}
