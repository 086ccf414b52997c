/*
 * Mutable holder of four string fields, an id, a document name and two URL strings, exposed only
 * through getters and setters. Each field starts null and nothing is validated or parsed, so the
 * URL values stay raw text until some other code uses them.
 */
package com.pelmelio.emprendedorapp.model;

public class Guia {

    private String id_document;
    private String documento;
    private String img_url;
    private String doc_url;

    public String getId_document() {
        return id_document;
    }

    public void setId_document(String id_document) {
        this.id_document = id_document;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(String doc_url) {
        this.doc_url = doc_url;
    }
}
