/*
 * Mutable holder of three string fields, read and written only through plain getters and setters;
 * every field starts null and no value is checked or converted.
 */
package com.pelmelio.emprendedorapp.model;

public class Categorias {

    private String id_menu;
    private String smenu;
    private String icono;

    public String getId_menu() {
        return id_menu;
    }

    public void setId_menu(String id_menu) {
        this.id_menu = id_menu;
    }

    public String getSmenu() {
        return smenu;
    }

    public void setSmenu(String smenu) {
        this.smenu = smenu;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }
}
