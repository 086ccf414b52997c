/*
 * Keeps the signed-in user in a private SharedPreferences file, one key per field, behind a lazily
 * created singleton. userLogin writes the fields, isLoggedIn and getUser read them back, and
 * logout clears the whole file and opens LoginActivity. All reads and writes use the static
 * context that was set when an instance was built.
 */
package com.pelmelio.emprendedorapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pelmelio.emprendedorapp.LoginActivity;
import com.pelmelio.emprendedorapp.model.Usuario;

//Clase para guardar los datos de sinificar el usuario en la aplicacion
public class SharedPrefManagerUsuario {

    private static final String SHARED_PREF_NAME = "simplifiedcodingsharedpref"; //Nombre de la firma de nuestro sharedpreferences
    private static final String KEY_ID_USER = "keyiduser";
    private static final String KEY_USUARIO = "keyusuario";
    private static final String KEY_CORREO = "keycorreo";
    private static final String KEY_AVATAR = "keymavatar";
    private static final String KEY_ROL = "keyrol";
    private static final String KEY_TOKEN = "keytoken";
    private static final String KEY_U_USUARIO = "keyuUsuario";
    private static final String KEY_C_CONTRASENIA = "keycContrasenia";


    private static Context mCtx; //Para acceder el contexto a diferentes activity de la APP
    private static SharedPrefManagerUsuario mInstance; //Instancia unica de la clase


    //Constructor de de la clase
    public SharedPrefManagerUsuario(Context context) {
        // mCtx is static, so every constructor call, including direct use of this public
        // constructor, replaces the context the singleton uses.
        mCtx = context;
    }

    /**
     * Only the first call builds the instance; a context passed on later calls is ignored.
     */
    public static synchronized SharedPrefManagerUsuario getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManagerUsuario(context);
        }
        return mInstance;
    }

    //Guarda los datos del usuario
    public void userLogin(Usuario user) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(KEY_ID_USER, user.getId_usuario());
        editor.putString(KEY_USUARIO, user.getUsuario());
        editor.putString(KEY_CORREO, user.getCorreo());
        editor.putString(KEY_AVATAR, user.getAvatar());
        editor.putString(KEY_ROL, user.getRol());
        editor.putString(KEY_TOKEN, user.getToken());
        editor.putString(KEY_U_USUARIO, user.getU_usuario());
        // Removes any stored password value instead of writing the new one, so getUser returns
        // null in that position after a login.
        editor.remove(KEY_C_CONTRASENIA);

        editor.apply();
    }

    //Verificamos si hay algun usuario en session
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Signed-in means only that a username string is stored; the other keys are not checked.
        return sharedPreferences.getString(KEY_USUARIO, null) != null;
    }

    //Retornamos el usuario
    public Usuario getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);

        // Missing keys fall back to -1 for the id and to null for strings, so after logout this
        // returns a Usuario built from those defaults, not null.
        return new Usuario(
                sharedPreferences.getInt(KEY_ID_USER, -1),
                sharedPreferences.getString(KEY_USUARIO, null),
                sharedPreferences.getString(KEY_CORREO, null),
                sharedPreferences.getString(KEY_AVATAR, null),
                sharedPreferences.getString(KEY_ROL, null),
                sharedPreferences.getString(KEY_TOKEN, null),
                sharedPreferences.getString(KEY_U_USUARIO, null),
                sharedPreferences.getString(KEY_C_CONTRASENIA, null)
        );
    }

    //Este cierra la session de usuario
    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
        Intent i = new Intent(mCtx, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because mCtx may not be an activity, and the platform rejects
        // starting an activity from a non-activity context without it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(i);
    }

}
