/*
 * Backend stand-in: the app's real server can't be had here, so this small HTTP server on
 * 127.0.0.1 answers the app's endpoints (POST /sistema/?/site/app-NAME with form fields) from
 * stubs/data.json, and serves any other GET path from stubs/files (404 where there is none).
 * The app reaches it through the system property emprendedorapp.url (UrlGeneral.REST_URL_DOMINIO).
 * Run on its own (port 8080): mvn -q test-compile exec:java -Dexec.mainClass=stubs.BackendStub
 *     -Dexec.classpathScope=test
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendStub {

    private static final String[] INVITADO = {"id_usuario", "usuario", "correo", "avatar", "rol", "token", "u_usuario", "c_contrasenia"};

    private final JSONObject data;
    private final Path files;

    private BackendStub(Path dir) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8));
        files = dir.resolve("files").toAbsolutePath().normalize();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 takes a free one) and returns its base URL. */
    public static String start(Path dir, int port) throws IOException, JSONException {
        BackendStub stub = new BackendStub(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        String url = start(Paths.get("stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + url + " (-Demprendedorapp.url=" + url + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && "/sistema/".equals(path)
                    && query != null && query.startsWith("/site/")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject answer = answer(query.substring("/site/".length()), form(body));
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path file = files.resolve(path.substring(1)).normalize();
            if ("GET".equals(exchange.getRequestMethod()) && file.startsWith(files) && Files.isRegularFile(file)) {
                String name = file.getFileName().toString();
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                send(exchange, 200, type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> form) throws JSONException {
        JSONArray usuarios = data.getJSONArray("usuarios");
        if (endpoint.equals("app-autenticar")) {
            for (int i = 0; i < usuarios.length(); i++) {
                JSONObject user = usuarios.getJSONObject(i);
                if (user.getString("usuario").equals(form.get("username"))
                        && user.getString("password").equals(form.get("password"))) {
                    JSONObject invitado = new JSONObject();
                    for (String key : INVITADO) {
                        invitado.put(key, user.get(key));
                    }
                    return new JSONObject().put("estado", "s").put("invitado", invitado);
                }
            }
            return new JSONObject().put("estado", "n");
        }
        JSONObject user = null;
        for (int i = 0; i < usuarios.length(); i++) {
            if (usuarios.getJSONObject(i).getString("token").equals(form.get("token"))) {
                user = usuarios.getJSONObject(i);
            }
        }
        if (user == null) {
            return new JSONObject().put("estado", "n");
        }
        switch (endpoint) {
            case "app-menus":
                return ok("menus", data.getJSONArray("menus"));
            case "app-micros-listar":
                JSONArray empresas = new JSONArray();
                JSONArray todas = data.getJSONArray("empresas");
                for (int i = 0; i < todas.length(); i++) {
                    JSONObject empresa = new JSONObject(todas.getJSONObject(i).toString());
                    if (empresa.remove("id_categoria").equals(form.get("id_categoria"))) {
                        empresas.put(empresa);
                    }
                }
                return ok("empresas", empresas);
            case "app-historias-exito":
                return ok("historias", data.getJSONArray("historias"));
            case "app-guia":
                return ok("docs", data.getJSONArray("docs"));
            case "app-eventos":
                return ok("eventos", data.getJSONArray("eventos"));
            case "app-promociones":
                return ok("promociones", data.getJSONArray("promociones"));
            case "app-perfil":
                return ok("perfil", new JSONArray().put(perfil(user)));
            default:
                return new JSONObject().put("estado", "n");
        }
    }

    /** The user's profile, each reaction naming its companies by id and name. */
    private JSONObject perfil(JSONObject user) throws JSONException {
        Map<String, String> nombres = new HashMap<>();
        JSONArray todas = data.getJSONArray("empresas");
        for (int i = 0; i < todas.length(); i++) {
            nombres.put(todas.getJSONObject(i).getString("id_empresa"), todas.getJSONObject(i).getString("empresa"));
        }
        JSONArray reacciones = new JSONArray();
        JSONArray datos = user.getJSONArray("reacciones");
        for (int i = 0; i < datos.length(); i++) {
            JSONObject reaccion = datos.getJSONObject(i);
            JSONArray ids = reaccion.getJSONArray("empresas");
            JSONArray empresas = new JSONArray();
            for (int j = 0; j < ids.length(); j++) {
                empresas.put(new JSONObject().put("id_empresa", ids.getString(j)).put("empresa", nombres.get(ids.getString(j))));
            }
            reacciones.put(new JSONObject().put("id", reaccion.getString("id")).put("titulo", reaccion.getString("titulo"))
                    .put("nro_reacciones", ids.length()).put("empresas", empresas));
        }
        return new JSONObject().put("id_user", user.getInt("id_usuario")).put("fecha_registro", user.getString("fecha_registro"))
                .put("username", user.getString("usuario")).put("email", user.getString("correo"))
                .put("avatar", user.getString("avatar")).put("reacciones", reacciones);
    }

    private static JSONObject ok(String key, JSONArray list) throws JSONException {
        return new JSONObject().put("estado", "s").put(key, list);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int igual = pair.indexOf('=');
            if (igual > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
