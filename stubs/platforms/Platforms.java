// Donation platforms stand-in: GoodGame, DonationAlerts and DonatePay's HTTPS calls and WebSockets on loopback.
// Its caller opens accounts (keys), hands in donations and drops the connections.
package platforms;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.regex.*;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.*;

public class Platforms extends WebSocketServer {
    static final List<String> KEYS = new Vector<>();
    static final Map<String, String> TOKENS = new Hashtable<>();
    static final Map<WebSocket, String> JOINED = new Hashtable<>();

    static {
        try {
            HttpsServer http = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            http.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            http.createContext("/", Platforms::http);
            http.start();
            new Platforms(443);
            new Platforms(43002);
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    Platforms(int port) throws Exception {
        super(new InetSocketAddress("127.0.0.2", port));
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(SSLContext.getDefault()));
        start();
    }

    static String json(String text, Object... args) {
        return String.format(text.replace('\'', '"'), args);
    }

    static void http(HttpExchange http) throws java.io.IOException {
        String uri = http.getRequestURI() + "", request = uri + " " + http.getRequestHeaders().get("Authorization") + new Scanner(http.getRequestBody()).findWithinHorizon(".*", 0);
        Matcher key = Pattern.compile("(username/|Bearer |access_token\\W+)([^\"&\\]\\s]+)").matcher(request), channel = Pattern.compile("\\$[^\"]+").matcher(request);
        int id = key.find() ? KEYS.indexOf(key.group(2)) : -1;
        String token = UUID.randomUUID() + "", reply = uri.startsWith("/api/4") ? "{'id':%s}"
                : channel.find() ? "{'channels':[{'channel':'%3$s','token':'%2$s'}]}"
                : uri.endsWith("token") ? "{'token':'%2$s'}"
                : uri.endsWith("oauth") ? "{'data':{'id':%s,'socket_connection_token':'%s'}}" : "{'data':{'id':%s}}";
        if (reply.contains("channels")) TOKENS.put(token, channel.group());
        byte[] body = json(reply, id, token, reply.contains("channels") ? channel.group() : "").getBytes();
        http.sendResponseHeaders(id < 0 ? 404 : 200, body.length);
        http.getResponseBody().write(body);
        http.close();
    }

    public static void open(String key) {
        KEYS.add(key);
    }

    public static void donate(String key, double amount, String currency, String nickname, String message) {
        Gson gson = new Gson();
        JOINED.forEach((socket, channel) -> {
            if (channel.replaceAll(".*[:_]", "").equals(KEYS.indexOf(key) + "")) socket.send(json(channel.startsWith("$alerts")
                    ? "{'result':{'channel':'%5$s','data':{'data':{'username':%3$s,'message':%4$s,'amount':%s,'currency':%s}}}}"
                    : channel.startsWith("$public") ? "{'result':{'channel':'%5$s','data':{'data':{'notification':{'vars':{'name':%3$s,'comment':%4$s,'sum':%1$s}}}}}}"
                    : "{'type':'payment','data':{'amount':%s,'userName':%3$s,'message':%4$s}}",
                    amount, gson.toJson(currency), gson.toJson(nickname), gson.toJson(message), channel));
        });
    }

    public static void drop() {
        JOINED.keySet().forEach(socket -> socket.close(1001, "dropped"));
    }

    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (handshake.getResourceDescriptor().contains("chat2")) socket.send(json("{'type':'welcome'}"));
    }

    public void onMessage(WebSocket socket, String text) {
        JsonObject message = new JsonParser().parse(text).getAsJsonObject(), data = message.getAsJsonObject("data");
        String channel = data != null ? data.get("channel_id").getAsString() : TOKENS.get(message.getAsJsonObject("params").get("token").getAsString());
        if (channel != null) JOINED.put(socket, channel);
        socket.send(json(data != null ? "{'type':'success_join'}" : channel == null ? "{'id':1,'result':{'client':'%s'}}" : "{'id':2,'result':{}}", UUID.randomUUID()));
    }

    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        JOINED.remove(socket);
    }

    public void onError(WebSocket socket, Exception e) {}

    public void onStart() {}
}
