/*
 * A stand-in for the messaging platform's back end, for tests and tries only: the config host,
 * the API center, the auth server, the official-account server, the push service and the sub-app
 * server in one small HTTP server on this machine's loopback. Its apps, official-account key
 * owners and users come from stubs/backend.json. It checks each request as the SDK signs it,
 * keeps what it accepts in memory (the field kept) and prints it.
 *
 * Start it on its own: java backend.BackEndStub [port] [data file]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.codec.digest.DigestUtils;

public class BackEndStub {

  public static final String CONFIG = "/sdk/ruixin/v_2_2_1/config.json";
  public static final String PUSH = "/push";

  /** What it accepted, in order: each {"path": ..., "data": ...}. */
  public final List<JSONObject> kept = Collections.synchronizedList(new ArrayList<JSONObject>());

  private final JSONObject data;
  private final HttpServer server;

  public BackEndStub(int port, String dataFile) throws IOException {
    data = JSONObject.fromObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public String configUrl() {
    return url() + CONFIG;
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    JSONObject answer;
    switch (path) {
      case CONFIG:
        answer = config();
        break;
      case "/api/appauth/check":
        answer = checkApp(form(body));
        break;
      case "/get_user_by_token":
        answer = userByToken(JSONObject.fromObject(form(body).get("request_data")));
        break;
      case "/manager/V1/item/publish4multi":
        answer = publish(JSONObject.fromObject(form(body).get("request_data")));
        break;
      case PUSH:
        answer = push(JSONObject.fromObject(body), exchange.getRequestHeaders().getFirst("serviceName"));
        break;
      case "/app/notify":
        answer = notify(JSONObject.fromObject(form(body).get("request_data")));
        break;
      default:
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
        return;
    }
    byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(200, out.length);
    try (OutputStream os = exchange.getResponseBody()) {
      os.write(out);
    }
  }

  private JSONObject config() {
    JSONObject config = new JSONObject();
    for (String env : new String[] {"RX_SIT", "RX_UAT", "RX_PROD"}) {
      JSONObject urls = new JSONObject();
      urls.put("DESC", env + " stand-in");
      urls.put("API_CENTER", url());
      urls.put("API_AUTH", url());
      urls.put("API_OFFICIAL_ACCOUNT", url());
      urls.put("API_PUSH", url() + PUSH);
      urls.put("API_SUBAPP", url());
      config.put(env, urls);
    }
    return config;
  }

  private JSONObject checkApp(Map<String, String> form) {
    String appKey = data.getJSONObject("apps").optString(form.get("app_id"), "");
    JSONObject answer = new JSONObject();
    if (!appKey.isEmpty() && md5(form.get("app_id") + "|" + appKey).equals(form.get("key_signature"))) {
      answer.put("res_code", "C000");
    } else {
      answer.put("res_code", "C001");
      answer.put("res_msg", "unknown app id or wrong key signature");
    }
    return answer;
  }

  private JSONObject userByToken(JSONObject request) {
    JSONObject user = data.getJSONObject("users").optJSONObject(request.optString("token"));
    if (user == null) {
      return failure("E001", "unknown token");
    }
    return success(user);
  }

  private JSONObject publish(JSONObject request) {
    JSONObject special = request.getJSONObject("special");
    JSONObject common = request.getJSONObject("common");
    String authKey = data.getJSONObject("keyOwners").optString(common.optString("client_id"), "");
    if (authKey.isEmpty() || !md5(authKey + "|" + special.optString("time")).equals(common.optString("signature"))) {
      return failure("E002", "unknown client id or wrong signature");
    }
    keep("/manager/V1/item/publish4multi", request);
    JSONObject item = new JSONObject();
    item.put("item_id", kept.size());
    return success(item);
  }

  private JSONObject push(JSONObject request, String serviceName) {
    JSONObject answer = new JSONObject();
    JSONObject body = request.optJSONObject("body");
    if (serviceName == null || serviceName.isEmpty() || body == null || body.optString("username").isEmpty()) {
      answer.put("result", "serviceName header and body.username are required");
      return answer;
    }
    body.put("serviceName", serviceName);
    keep(PUSH, body);
    answer.put("result", "success");
    return answer;
  }

  private JSONObject notify(JSONObject request) {
    if (request.optString("app_code").isEmpty() || request.optString("receiver_id").isEmpty()) {
      return failure("E003", "app_code and receiver_id are required");
    }
    keep("/app/notify", request);
    return success(new JSONObject());
  }

  private void keep(String path, JSONObject request) {
    JSONObject entry = new JSONObject();
    entry.put("path", path);
    entry.put("data", request);
    kept.add(entry);
    System.out.println("back-end stand-in kept " + entry);
  }

  private static JSONObject success(JSONObject resultData) {
    JSONObject answer = new JSONObject();
    answer.put("success", true);
    answer.put("result_data", resultData);
    return answer;
  }

  private static JSONObject failure(String code, String message) {
    JSONObject answer = new JSONObject();
    answer.put("success", false);
    answer.put("err_code", code);
    answer.put("err_msg", message);
    return answer;
  }

  private static String md5(String text) {
    return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
  }

  private static Map<String, String> form(String body) {
    Map<String, String> form = new HashMap<String, String>();
    for (String pair : body.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    BackEndStub stub = new BackEndStub(port, args.length > 1 ? args[1] : "stubs/backend.json");
    System.out.println("back-end stand-in listening; config at " + stub.configUrl());
  }
}
