/*
 * Checks for a stored session before inflating any layout, so a logged-in user never sees the
 * form. Otherwise it binds the three text fields and the button. On each tap it hides the keyboard
 * and hands the raw field texts, plus a fixed platform label, to ControllerUsuario. The field
 * values are not checked here, so empty fields go on as empty strings.
 */
package com.pelmelio.emprendedorapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelio.emprendedorapp.model.controller.ControllerUsuario;
import com.pelmelio.emprendedorapp.util.SharedPrefManagerUsuario;
import com.pelmelio.emprendedorapp.util.UtilDevice;

/**
 * Launcher screen. With a stored session it goes straight on to PrincipalActivity; otherwise the
 * Ingresar button sends the typed user to the server through ControllerUsuario.addUserSistema.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText editTextUsuario, editTextContrasenia, editTextCorreo;
    private Button buttonIngresar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before setContentView, so with a stored user no view is inflated.
        // finish() takes the login screen off the back stack, and return skips binding fields that
        // were never created.
        if (SharedPrefManagerUsuario.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, PrincipalActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        editTextUsuario = findViewById(R.id.edt_login_usuario);
        editTextContrasenia = findViewById(R.id.edt_login_contrasenia);
        editTextCorreo = findViewById(R.id.edt_login_correo);
        buttonIngresar = findViewById(R.id.btn_login_ingresar);

        buttonIngresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDevice.hideKeyBoardButton(buttonIngresar, LoginActivity.this);
                // Texts are read at tap time, so whatever the fields hold at that moment is sent.
                // The fourth argument is always the literal "android".
                ControllerUsuario.addUserSistema(LoginActivity.this,
                        editTextUsuario.getText().toString(),
                        editTextContrasenia.getText().toString(),
                        editTextCorreo.getText().toString(),
                        "android");
            }
        });
    }
}
