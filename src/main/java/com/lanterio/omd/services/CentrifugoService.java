package com.lanterio.omd.services;

import com.google.gson.*;
import com.neovisionaries.ws.client.*;
import java.util.*;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.text.TextComponentTranslation;

/** The Centrifugo exchange that DonationAlerts and DonatePay speak alike. */
public abstract class CentrifugoService extends DonationService {
    final String userUrl, tokenUrl, socketUrl, channelPrefix;

    CentrifugoService(String category, String userUrl, String tokenUrl, String socketUrl, String channelPrefix) {
        super(category);
        this.userUrl = userUrl;
        this.tokenUrl = tokenUrl;
        this.socketUrl = socketUrl;
        this.channelPrefix = channelPrefix;
    }

    abstract void handleDonation(JsonObject data);

    /** GET without fields, else POST of the key and the fields. */
    JsonObject request(String url, String fields) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + OAUTH_KEY);
        String body = fields == null ? "" : "{\"access_token\":\"" + OAUTH_KEY + "\"" + fields + "}";
        return new JsonParser().parse(performSyncJSONRequest(String.format(url, OAUTH_KEY), fields == null ? "GET" : "POST", headers, body)).getAsJsonObject();
    }

    @Override
    public boolean start(EntityPlayerSP player) {
        this.player = player;
        if (started || OAUTH_KEY.isEmpty()) return started;
        started = true;
        try {
            JsonObject user = request(userUrl, null).getAsJsonObject("data");
            String channel = channelPrefix + (serviceUserID = user.get("id").getAsString());
            JsonElement token = user.has("socket_connection_token") ? user.get("socket_connection_token") : request(tokenUrl, "").get("token");
            websocket = new WebSocketFactory().createSocket(socketUrl).addListener(new WebSocketAdapter() {
                @Override
                public void onTextMessage(WebSocket socket, String text) {
                    JsonObject result = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("result");
                    if (result.has("client")) {
                        JsonObject subscription = request(tokenUrl, ",\"client\":" + result.get("client") + ",\"channels\":[\"" + channel + "\"]");
                        socket.sendText("{\"params\":{\"channel\":\"" + channel + "\",\"token\":" + subscription.getAsJsonArray("channels").get(0).getAsJsonObject().get("token") + "},\"method\":1,\"id\":2}");
                    } else if (result.has("data")) {
                        handleDonation(result.getAsJsonObject("data").getAsJsonObject("data"));
                    } else {
                        player.func_146105_b(new TextComponentTranslation("service.start.success.wss", CATEGORY), false);
                    }
                }
            }).connect().sendText("{\"params\":{\"token\":" + token + "},\"id\":1}");
        } catch (Exception e) {
            player.func_146105_b(new TextComponentTranslation("service.start.failure", CATEGORY, "Check your key!"), false);
        }
        return false;
    }

    @Override
    public void stop() {
        if (websocket != null) websocket.disconnect();
        super.stop();
    }
}
