/*
 * Record of a logged-in user. Every value comes in through the one constructor and is only read
 * afterwards, since there are no setters. Any String value may be null; nothing here checks them.
 */
package com.pelmelio.emprendedorapp.model;

public class Usuario {

    /**
     * id_usuario is the only primitive field, so it cannot be null.
     */
    private int id_usuario;
    private String usuario;
    private String correo;
    private String avatar;
    private String rol;
    private String token;
    private String u_usuario;
    private String c_contrasenia;

    /**
     * Seven of the eight parameters are Strings, so swapping two of them still compiles. Callers
     * must keep this order: id, usuario, correo, avatar, rol, token, u_usuario, c_contrasenia.
     */
    public Usuario(int id_usuario, String usuario, String correo, String avatar, String rol, String token, String u_usuario, String c_contrasenia) {
        this.id_usuario = id_usuario;
        this.usuario = usuario;
        this.correo = correo;
        this.avatar = avatar;
        this.rol = rol;
        this.token = token;
        this.u_usuario = u_usuario;
        this.c_contrasenia = c_contrasenia;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getCorreo() {
        return correo;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRol() {
        return rol;
    }

    public String getToken() {
        return token;
    }

    public String getU_usuario() {
        return u_usuario;
    }

    public String getC_contrasenia() {
        return c_contrasenia;
    }
}
