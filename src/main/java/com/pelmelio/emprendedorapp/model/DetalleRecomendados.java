/*
 * Holds one company's id and name inside a Recomendados group; the id has a setter but no getter,
 * so only the name can be read back.
 */
package com.pelmelio.emprendedorapp.model;

public class DetalleRecomendados {

    private String id_empresa;
    private String empresa;

    public void setId_empresa(String id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }
}
