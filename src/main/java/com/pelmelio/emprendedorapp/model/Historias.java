/*
 * Mutable holder of five string fields: an id, a story text, a company name and two link strings.
 * It has only plain getters and setters. Every field starts null, no value is checked, and the
 * links are kept as raw text rather than parsed into URIs.
 */
package com.pelmelio.emprendedorapp.model;

public class Historias {

    private String id_historia;
    private String historia;
    private String empresa;
    private String link_video;
    private String link_foto;

    public String getId_historia() {
        return id_historia;
    }

    public void setId_historia(String id_historia) {
        this.id_historia = id_historia;
    }

    public String getHistoria() {
        return historia;
    }

    public void setHistoria(String historia) {
        this.historia = historia;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getLink_video() {
        return link_video;
    }

    public void setLink_video(String link_video) {
        this.link_video = link_video;
    }

    public String getLink_foto() {
        return link_foto;
    }

    public void setLink_foto(String link_foto) {
        this.link_foto = link_foto;
    }
}
