/*
 * Plain record of one event, filled through setters. Of its nine fields, only evento, imagen,
 * fecha_inicio and empresa can be read back.
 */
package com.pelmelio.emprendedorapp.model;

public class Eventos {

    private String id_evento;
    /**
     * Dates and times stay strings in whatever form they arrive. Nothing here parses them or
     * checks that fecha_inicio comes before fecha_fin.
     */
    private String fecha_registro;
    private String hora_registro;
    private String evento;
    private String detalles;
    private String imagen;
    private String fecha_inicio;
    private String fecha_fin;
    /**
     * The company is held as a String, not an Empresa object, so the event is tied to it only by
     * that text.
     */
    private String empresa;

    public void setId_evento(String id_evento) {
        this.id_evento = id_evento;
    }

    public void setFecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
    }

    public void setHora_registro(String hora_registro) {
        this.hora_registro = hora_registro;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public void setDetalles(String detalles) {
        this.detalles = detalles;
    }

    public String getImagen() {
        return imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public void setFecha_fin(String fecha_fin) {
        this.fecha_fin = fecha_fin;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }
}
