/*
 * Holds a user's profile, set field by field. Only username and avatar have getters; id_user,
 * fecha_registro and email can be written but not read here.
 */
package com.pelmelio.emprendedorapp.model;

public class Perfil {

    private String id_user;
    private String fecha_registro;
    private String username;
    private String email;
    /**
     * avatar is kept as a plain string, with no check on its form.
     */
    private String avatar;

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setFecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
