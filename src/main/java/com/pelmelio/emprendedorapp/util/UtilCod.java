/*
 * Four public static string keys; the fields are not final, so they can be reassigned.
 */
package com.pelmelio.emprendedorapp.util;

public class UtilCod {

    public static String COD_MENU_CATEGORIA_ID = "idMenu";
    public static String COD_MENU_CATEGORIA_NOMBRE = "nombreMenu";
    public static String COD_LIST_EMPRESA = "listEmpresa";
    public static String COD_KEY_YOUTUBE_HISTORIA = "keyYouTube";

}
