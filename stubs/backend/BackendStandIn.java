package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers each request the app's jobs send, computed from the request in the JSON shapes of the
 * DTOs (features/.../model/dto). Failures come back as the error envelope BaseResponse.Error
 * ({code, message, fields}). A promo code is a purchase check, so every code is refused.
 */
public final class BackendStandIn {

  /** System property read by app.network.ApiClient: the base URL that replaces the code's host. */
  public static final String PROPERTY = "datingcopilot.backend";

  private final HttpServer server;
  private final JsonAdapter<Map<String, Object>> json =
      new Moshi.Builder().build().adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
  /** Deep links looked up so far. */
  public final List<String> deepLinks = new ArrayList<>();
  /** Feedback texts received, by user id. */
  public final Map<String, List<String>> feedback = new ConcurrentHashMap<>();
  /** Apps suggested for auto-open: app name to store link. */
  public final Map<String, String> autoOpenApps = new ConcurrentHashMap<>();
  /** Each promo code received, in order (all refused). */
  public final List<String> promoCodes = new java.util.concurrent.CopyOnWriteArrayList<>();

  private BackendStandIn(HttpServer server) {
    this.server = server;
  }

  /** Starts the server on 127.0.0.1; port 0 picks a free port. */
  public static BackendStandIn start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    BackendStandIn standIn = new BackendStandIn(server);
    server.createContext("/", standIn::handle);
    server.start();
    return standIn;
  }

  /** Starts on a free port and points the app's ApiClient at it through the system property. */
  public static BackendStandIn startForApp() throws IOException {
    BackendStandIn standIn = start(0);
    System.setProperty(PROPERTY, standIn.baseUrl());
    return standIn;
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      Map<String, Object> body;
      try {
        body = text.isEmpty() ? new LinkedHashMap<>() : json.fromJson(text);
      } catch (Exception notJson) {
        body = null;
      }
      if (!"POST".equals(exchange.getRequestMethod()) || body == null) {
        error(exchange, 400, "bad_request", "A JSON POST body is expected", null, null);
        return;
      }
      switch (path) {
        case "/branchDeepLink": deepLink(exchange, body); break;
        case "/replies": replies(exchange, body); break;
        case "/feedback": feedback(exchange, body); break;
        case "/autoOpenApps": autoOpenApp(exchange, body); break;
        case "/promoCode": promoCode(exchange, body); break;
        default: send(exchange, 404, null); // not served: no body, no envelope
      }
    } finally {
      exchange.close();
    }
  }

  private void deepLink(HttpExchange exchange, Map<String, Object> body) throws IOException {
    String url = text(body, "url");
    if (url.isEmpty() || !(url.startsWith("https://") || url.startsWith("http://"))) {
      error(exchange, 422, "invalid_url", null, "url", "The link must be an http(s) URL");
      return;
    }
    synchronized (deepLinks) {
      deepLinks.add(url);
    }
    send(exchange, 200, new LinkedHashMap<>());
  }

  /** Replies computed from the messages sent: the summary counts them, the replies answer the last one received. */
  private void replies(HttpExchange exchange, Map<String, Object> body) throws IOException {
    Object raw = body.get("messages");
    List<?> messages = raw instanceof List ? (List<?>) raw : new ArrayList<>();
    String lastReceived = null;
    String lastSent = null;
    int received = 0;
    for (Object item : messages) {
      if (!(item instanceof Map)) continue;
      Map<?, ?> message = (Map<?, ?>) item;
      String line = String.valueOf(message.get("text")).trim();
      if ("Sent".equals(message.get("type"))) {
        lastSent = line;
      } else {
        received++;
        lastReceived = line;
      }
    }
    if (text(body, "languageCode").trim().isEmpty()) {
      error(exchange, 422, "no_language", null, "languageCode", "A language code is needed");
      return;
    }
    String goal = text(body, "primaryGoal");
    Map<String, Object> answer = new LinkedHashMap<>();
    if (messages.isEmpty()) {
      // no messages (icebreaker mode): opening lines, after the goal when one is given
      answer.put("summary", "No messages yet" + (goal.isEmpty() ? "" : ", goal " + goal) + ": openers");
      List<String> openers = new ArrayList<>();
      openers.add("Hi! What's the best thing that happened to you this week?");
      openers.add(goal.isEmpty() ? "Your profile made me smile. Coffee or tea?" : "Hi! I'm here for " + goal + ". You?");
      answer.put("messages", openers);
      send(exchange, 200, answer);
      return;
    }
    String topic = lastReceived != null ? lastReceived : lastSent;
    String shortTopic = topic.length() > 40 ? topic.substring(0, 40) + "…" : topic;
    answer.put("summary", messages.size() + " messages, " + received + " from them"
        + (goal.isEmpty() ? "" : ", goal " + goal) + ". Last: \"" + shortTopic + "\"");
    List<String> replies = new ArrayList<>();
    if (lastReceived == null) {
      replies.add("Still thinking about \"" + shortTopic + "\"? Tell me more.");
    } else if (lastReceived.endsWith("?")) {
      replies.add("Good question! About \"" + shortTopic + "\", what would you say?");
      replies.add("Honestly? Ask me again over coffee.");
    } else {
      replies.add("\"" + shortTopic + "\", tell me more!");
      replies.add("That sounds fun. What made you think of it?");
    }
    Object prompt = body.get("customPrompt");
    if (prompt instanceof Map && ((Map<?, ?>) prompt).get("prompt") != null) {
      replies.add("(" + ((Map<?, ?>) prompt).get("prompt") + ") " + shortTopic);
    }
    answer.put("messages", replies);
    send(exchange, 200, answer);
  }

  private void feedback(HttpExchange exchange, Map<String, Object> body) throws IOException {
    String text = text(body, "feedback");
    if (text.trim().isEmpty()) {
      error(exchange, 422, "empty_feedback", null, "feedback", "Feedback can't be empty");
      return;
    }
    feedback.computeIfAbsent(text(body, "userId"), k -> new ArrayList<>()).add(text);
    send(exchange, 200, new LinkedHashMap<>());
  }

  private void autoOpenApp(HttpExchange exchange, Map<String, Object> body) throws IOException {
    String name = text(body, "appName").trim();
    if (name.isEmpty()) {
      error(exchange, 422, "invalid_app", null, "appName", "Enter the app's name");
      return;
    }
    autoOpenApps.put(name, text(body, "storeLink"));
    send(exchange, 200, new LinkedHashMap<>());
  }

  /** A promo code is a purchase check: every code is refused. */
  private void promoCode(HttpExchange exchange, Map<String, Object> body) throws IOException {
    String code = text(body, "promoCode").trim();
    promoCodes.add(code);
    String message = code.isEmpty() ? "Enter a promo code" : "Promo code \"" + code + "\" is not valid";
    error(exchange, 422, "promo_code_invalid", null, "promoCode", message);
  }

  private static String text(Map<String, Object> body, String key) {
    Object value = body.get(key);
    return value == null ? "" : String.valueOf(value);
  }

  private void error(HttpExchange exchange, int status, String code, String message, String field, String fieldMessage)
      throws IOException {
    Map<String, Object> error = new LinkedHashMap<>();
    error.put("code", code);
    error.put("message", message != null ? message : fieldMessage);
    if (field != null) {
      Map<String, Object> entry = new LinkedHashMap<>();
      entry.put("code", code);
      entry.put("message", fieldMessage);
      Map<String, Object> fields = new LinkedHashMap<>();
      fields.put(field, entry);
      error.put("fields", fields);
    }
    send(exchange, status, error);
  }

  private void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
    if (answer == null) {
      exchange.sendResponseHeaders(status, -1);
      return;
    }
    byte[] bytes = json.toJson(answer).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}
