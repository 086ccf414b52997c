/*
 * Groups a title, a count and a list of DetalleRecomendados entries. The count is a string kept
 * apart from the list, so nothing makes it match the list's size.
 */
package com.pelmelio.emprendedorapp.model;

import java.util.ArrayList;

public class Recomendados {

    private String id;
    private String titulo;
    private String nro_recomendados;
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so changes
     * made through either side show in both. The field is null until set.
     */
    private ArrayList<DetalleRecomendados> arrayListDetalle;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getNro_recomendados() {
        return nro_recomendados;
    }

    public void setNro_recomendados(String nro_recomendados) {
        this.nro_recomendados = nro_recomendados;
    }

    public ArrayList<DetalleRecomendados> getArrayListDetalle() {
        return arrayListDetalle;
    }

    public void setArrayListDetalle(ArrayList<DetalleRecomendados> arrayListDetalle) {
        this.arrayListDetalle = arrayListDetalle;
    }
}
