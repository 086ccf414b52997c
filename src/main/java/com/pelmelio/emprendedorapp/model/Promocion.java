/*
 * Record of one offer that also carries a copy of its company's name, image, address and phone, so
 * a single object holds both. It is filled through setters. Only the offer name, the offer image,
 * the company name and the address have getters.
 */
package com.pelmelio.emprendedorapp.model;

public class Promocion {

    private String id_promocion;
    private String promocion;
    /**
     * Dates are unparsed strings, with no check on their order.
     */
    private String fecha_inicio;
    private String fecha_fin;
    private String descripcion;
    /**
     * The two image fields are separate: imagen_promocion belongs to the offer and is readable,
     * while imagen_empresa belongs to the company and is write-only.
     */
    private String imagen_promocion;
    /**
     * empresa_id is the only link to a full company record, and it has no getter, so code holding
     * a Promocion cannot read it back.
     */
    private String empresa_id;
    private String empresa;
    private String imagen_empresa;
    private String direccion;
    private String telefono;

    public void setId_promocion(String id_promocion) {
        this.id_promocion = id_promocion;
    }

    public String getPromocion() {
        return promocion;
    }

    public void setPromocion(String promocion) {
        this.promocion = promocion;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public void setFecha_fin(String fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getImagen_promocion() {
        return imagen_promocion;
    }

    public void setImagen_promocion(String imagen_promocion) {
        this.imagen_promocion = imagen_promocion;
    }

    public void setEmpresa_id(String empresa_id) {
        this.empresa_id = empresa_id;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public void setImagen_empresa(String imagen_empresa) {
        this.imagen_empresa = imagen_empresa;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
