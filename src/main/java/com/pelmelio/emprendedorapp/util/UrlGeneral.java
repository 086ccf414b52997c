package com.pelmelio.emprendedorapp.util;

public class UrlGeneral {

    private static final String REST_DOMINIO = "portal.example";

    //La propiedad emprendedorapp.url apunta la APP a otro servidor (p. ej. el de pruebas en 127.0.0.1)
    public static final String REST_URL_DOMINIO = System.getProperty("emprendedorapp.url", "https://" + REST_DOMINIO);

}
