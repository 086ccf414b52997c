/*
 * Holds the request timeout and the endpoint URLs. Each URL is a path appended to
 * UrlGeneral.REST_URL_DOMINIO when this class is initialized, so the base is fixed from then on.
 */
package com.pelmelio.emprendedorapp.util;

public class ConstantesRestApi {

    /**
     * Milliseconds, the unit DefaultRetryPolicy takes.
     */
    public static final int MY_DEFAULT_TIMEOUT = 15000; //Tiempo de retraso maximo


    /**
     * Everything after "?" is the query string, so each site route travels in the query part of
     * the URL, not in the path.
     */
    public static final String REST_API_POST_LIST_HISTORIAS_EXITO = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-historias-exito";
    public static final String REST_API_POST_LIST_EMPRESAS = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-micros-listar";
    public static final String REST_API_POST_MENU_CATEGORIAS = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-menus";
    public static final String REST_API_POST_LIST_GUIAS = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-guia";
    public static final String REST_API_POST_LIST_EVENTOS = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-eventos";
    public static final String REST_API_POST_LIST_PROMOCION = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-promociones";
    public static final String REST_API_POST_LIST_PERFIL = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-perfil";
    public static final String REST_API_POST_REGISTRAR_AUTENTICAR = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-autenticar";
    public static final String REST_API_POST_REGISTRAR_USUARIO = UrlGeneral.REST_URL_DOMINIO + "/sistema/?/site/app-register";

}
