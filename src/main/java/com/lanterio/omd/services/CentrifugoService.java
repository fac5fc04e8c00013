/*
 * Shared connector for the services that push donations over a Centrifugo websocket. start fetches
 * the account over HTTP to build the channel name and a connection token, then opens the socket
 * and sends the connect message. The listener answers the reply that carries a client id by
 * requesting a channel token and subscribing. It hands each later publication to handleDonation,
 * which passes it to onDonation.
 */
package com.lanterio.omd.services;

import com.google.gson.*;
import com.neovisionaries.ws.client.*;
import java.util.*;
import net.minecraft.client.entity.*;
import net.minecraft.util.text.*;

public class CentrifugoService extends DonationService {
    String userUrl, tokenUrl, socketUrl, channelPrefix;
    String[] fields;

    CentrifugoService(String category, String userUrl, String tokenUrl, String socketUrl, String channelPrefix, String... fields) {
        super(category);
        this.userUrl = userUrl; this.tokenUrl = tokenUrl; this.socketUrl = socketUrl; this.channelPrefix = channelPrefix; this.fields = fields;
    }

    void handleDonation(JsonObject data) {
        // A donation may arrive wrapped in notification.vars or flat, and both forms are read the
        // same way. A missing currency counts as RUB.
        JsonObject vars = data.has("notification") ? data.getAsJsonObject("notification").getAsJsonObject("vars") : data;
        onDonation(player, CATEGORY, vars.get(fields[0]).getAsDouble(), vars.has("currency") ? vars.get("currency").getAsString() : "RUB",
                vars.get(fields[1]).getAsString(), vars.get(fields[2]).getAsString());
    }

    JsonObject request(String url, String params) {
        // A null params means GET with no body. Any other value, even an empty one, makes a POST
        // body that starts with the access token and appends params, which must begin with a comma
        // when it is not empty.
        String body = params == null ? "" : "{\"access_token\":\"" + OAUTH_KEY + "\"" + params + "}";
        return new JsonParser().parse(performSyncJSONRequest(String.format(url, OAUTH_KEY), body.isEmpty() ? "GET" : "POST", Collections.singletonMap("Authorization", "Bearer " + OAUTH_KEY), body)).getAsJsonObject();
    }

    @Override
    public boolean start(EntityPlayerSP player) {
        this.player = player;
        // started is set before connecting and is not cleared on failure, so later ticks do not
        // retry until stop runs on logout or reload.
        if (started || OAUTH_KEY.isEmpty()) return started;
        started = true;
        try {
            JsonObject user = request(userUrl, null).getAsJsonObject("data");
            String channel = channelPrefix + (serviceUserID = user.get("id").getAsString());
            // The token comes from the user data when present; otherwise the key is POSTed to the
            // token URL. The JsonElement is spliced into the message in JSON form, quotes
            // included.
            JsonElement token = user.has("socket_connection_token") ? user.get("socket_connection_token") : request(tokenUrl, "").get("token");
            websocket = new WebSocketFactory().createSocket(socketUrl).addListener(new WebSocketAdapter() {
                @Override
                public void onTextMessage(WebSocket socket, String text) {
                    JsonObject result = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("result");
                    if (result.has("client")) socket.sendText("{\"params\":{\"channel\":\"" + channel + "\",\"token\":" + request(tokenUrl, ",\"client\":" + result.get("client")
                            + ",\"channels\":[\"" + channel + "\"]").getAsJsonArray("channels").get(0).getAsJsonObject().get("token") + "},\"method\":1,\"id\":2}");
                    else if (result.has("data")) handleDonation(result.getAsJsonObject("data").getAsJsonObject("data"));
                    else player.func_146105_b(new TextComponentTranslation("service.start.success.wss", CATEGORY), false);
                }
            }).connect().sendText("{\"params\":{\"token\":" + token + "},\"id\":1}");
        } catch (Exception e) {
            player.func_146105_b(new TextComponentTranslation("service.start.failure", CATEGORY, "Check your key!"), false);
        }
        return false;
    }
}
