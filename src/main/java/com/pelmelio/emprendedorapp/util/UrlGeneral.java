package com.pelmelio.emprendedorapp.util;

public class UrlGeneral {

    private static final String REST_DOMINIO = "portal.example";

    public static final String REST_URL_DOMINIO = "https://" + REST_DOMINIO;

}
