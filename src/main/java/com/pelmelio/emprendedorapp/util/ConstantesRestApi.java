package com.pelmelio.emprendedorapp.util;

public class ConstantesRestApi {

    public static final int MY_DEFAULT_TIMEOUT = 15000; //Tiempo de retraso maximo


    public static final String REST_API_POST_LIST_HISTORIAS_EXITO = "https://portal.example/sistema/?/site/app-historias-exito";
    public static final String REST_API_POST_LIST_EMPRESAS = "https://portal.example/sistema/?/site/app-micros-listar";
    public static final String REST_API_POST_MENU_CATEGORIAS = "https://portal.example/sistema/?/site/app-menus";
    public static final String REST_API_POST_LIST_GUIAS = "https://portal.example/sistema/?/site/app-guia";
    public static final String REST_API_POST_LIST_EVENTOS = "https://portal.example/sistema/?/site/app-eventos";
    public static final String REST_API_POST_LIST_PROMOCION = "https://portal.example/sistema/?/site/app-promociones";
    public static final String REST_API_POST_LIST_PERFIL = "https://portal.example/sistema/?/site/app-perfil";
    public static final String REST_API_POST_REGISTRAR_AUTENTICAR = "https://portal.example/sistema/?/site/app-autenticar";
    public static final String REST_API_POST_REGISTRAR_USUARIO = "https://portal.example/sistema/?/site/app-register";

}
