/*
 * Holds one company's record, filled field by field through setters and read by the screens. It
 * implements Serializable, which lets an instance be put into a Bundle or Intent extra. No
 * constructor requires values, so every String field stays null until its setter runs. id_empresa,
 * ubicacion, nit, razon_social and lema have setters only, so what is stored in them cannot be
 * read back through this class.
 */
package com.pelmelio.emprendedorapp.model;

import java.io.Serializable;

public class Empresa implements Serializable {

    private String id_empresa;
    private String empresa;
    private String categoria;
    private String direccion;
    /**
     * ubicacion is text kept alongside the numeric latitud and longitud; nothing here keeps the
     * two consistent.
     */
    private String ubicacion;
    private String nit;
    private String razon_social;
    private String lema;
    private String telefono;
    /**
     * Opening and closing hours are plain strings, with no parsing or range check here.
     */
    private String horario_inicio;
    private String horario_fin;
    private String web_page;
    private String servicios;
    private String imagen;
    /**
     * Coordinates are primitives, so an unset one reads 0.0 rather than null. A company never
     * given coordinates therefore looks like the point 0,0.
     */
    private double latitud;
    private double longitud;

    public void setId_empresa(String id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public void setLema(String lema) {
        this.lema = lema;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getHorario_inicio() {
        return horario_inicio;
    }

    public void setHorario_inicio(String horario_inicio) {
        this.horario_inicio = horario_inicio;
    }

    public String getHorario_fin() {
        return horario_fin;
    }

    public void setHorario_fin(String horario_fin) {
        this.horario_fin = horario_fin;
    }

    public String getWeb_page() {
        return web_page;
    }

    public void setWeb_page(String web_page) {
        this.web_page = web_page;
    }

    public String getServicios() {
        return servicios;
    }

    public void setServicios(String servicios) {
        this.servicios = servicios;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }
}
