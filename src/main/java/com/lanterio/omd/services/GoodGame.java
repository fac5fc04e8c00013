/*
 * Connects a player to GoodGame donation events. It first resolves the configured channel name to
 * a numeric channel id over HTTP, then opens a chat websocket on a background thread and joins
 * that channel. Each payment message is turned into an onDonation call. The shared flags started,
 * shouldKeepTrying and the websocket field coordinate a reconnect loop that calls start again
 * after an unexpected disconnect.
 */
package com.lanterio.omd.services;

import com.lanterio.omd.OMD;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.text.TextComponentTranslation;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

public class GoodGame extends DonationService {
    public GoodGame() {
        super("goodgame");
    }

    @Override
    public boolean start(EntityPlayerSP player) {
        // The player is stored before the started check, so a repeat call still redirects later
        // chat messages and donations to the newest player.
        this.player = player;
        if(started) return true;
        // OAUTH_KEY holds the channel name appended to the lookup URL; with no name configured the
        // service refuses to start.
        if(OAUTH_KEY.isEmpty()) return false;
        started = true;
        wssState = EnumWssState.START;

        OMD.LOGGER.info("[OMD] Starting GoodGame service...");
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");

        // This request runs synchronously on the calling thread; only the websocket work below is
        // moved to a background thread.
        String response = performSyncJSONRequest("https://goodgame.ru/api/4/streams/2/username/" + OAUTH_KEY, "GET", headers, "");
        if (response != null) {
            JsonObject obj = new JsonParser().parse(response).getAsJsonObject();

            // The resolved id is captured here and later sent in the join request once the server
            // says welcome.
            serviceUserID = obj.get("id").getAsString();

            (new Thread(() -> {
                try {

                    // A new socket is built only when the field is empty; the reconnect loop
                    // clears it before each retry so a fresh socket is created.
                    if (websocket == null) {
                        websocket = new WebSocketFactory().
                                setConnectionTimeout(1500).
                                createSocket("wss://chat-1.goodgame.ru/chat2/");
                        websocket
                                .addListener(new WebSocketAdapter() {
                                    @Override
                                    public void onConnected(WebSocket socket, Map<String, List<String>> headers) throws Exception {
                                        // The chat message and state reset happen only on a
                                        // reconnect; clearing shouldKeepTrying also ends the retry
                                        // loop started in onDisconnected.
                                        if(GoodGame.this.shouldKeepTrying) {
                                            player.func_146105_b(new TextComponentTranslation("service.websocket.reconnected", GoodGame.this.CATEGORY), false);
                                            GoodGame.this.shouldKeepTrying = false;
                                            GoodGame.this.wssState = EnumWssState.START;
                                        }
                                    }

                                    @Override
                                    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                                        // Disconnects from a socket that has already been replaced
                                        // by a newer one are ignored, so stale sockets cannot
                                        // start extra retry loops.
                                        if(websocket != GoodGame.this.websocket) return;
                                        player.func_146105_b(new TextComponentTranslation("service.websocket.disconnect", GoodGame.this.CATEGORY, serverCloseFrame == null ? "" : serverCloseFrame.getCloseReason()), false);
                                        GoodGame.this.shouldKeepTrying = true;
                                        (new Thread(() -> {
                                            // Each pass resets started and websocket so start runs
                                            // its full setup again. The loop exits only after
                                            // onConnected clears the flag.
                                            while(GoodGame.this.shouldKeepTrying) {
                                                player.func_146105_b(new TextComponentTranslation("service.websocket.tryreconnect", GoodGame.this.CATEGORY), false);
                                                GoodGame.this.started = false; GoodGame.this.websocket = null;
                                                GoodGame.this.start(player);
                                                try {
                                                    // RECONNECT_INTERVAL is in seconds; for example, a
                                                    // value of 5 waits 5000 ms between attempts.
                                                    Thread.sleep(GoodGame.this.RECONNECT_INTERVAL*1000);
                                                } catch (InterruptedException e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        })).start();
                                    }

                                    @Override
                                    public void onTextMessage(WebSocket websocket, String text) throws Exception {
                                        JsonObject obj = new JsonParser().parse(text).getAsJsonObject();
                                        if(obj.has("type")) {
                                            switch (obj.get("type").getAsString()) {
                                                // The server greets first, and the client then asks
                                                // to join the channel id resolved during start.
                                                case "welcome":
                                                    websocket.sendText("{ \"type\": \"join\", \"data\": { \"channel_id\": \"" + serviceUserID + "\"} }");
                                                    break;
                                                case "success_join":
                                                    player.func_146105_b(new TextComponentTranslation("service.start.success.wss", CATEGORY), false);
                                                    OMD.LOGGER.info("[OMD] GoodGame started successfully.");
                                                    break;
                                                // Payment amounts are always tagged as RUB here; the
                                                // currency is not read from the message.
                                                case "payment":
                                                    JsonObject data = obj.get("data").getAsJsonObject();
                                                    double amount = data.get("amount").getAsDouble();
                                                    String currency = "RUB";
                                                    String nickname = data.get("userName").getAsString();
                                                    String msg = data.get("message").getAsString();
                                                    onDonation(player, "GoodGame", amount, currency, nickname, msg);
                                                    break;
                                            }
                                        }
                                    }

                                }).connect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (WebSocketException e) {
                    player.func_146105_b(new TextComponentTranslation("service.start.failure", CATEGORY, e.getMessage()), false);
                }

            })).start();
        } else {
            // A null lookup response marks the service invalid and reports the channel name as the
            // likely cause.
            valid = false;
            player.func_146105_b(new TextComponentTranslation("service.start.failure", CATEGORY, "Check your Channel name!"), false);
            OMD.LOGGER.error("[OMD] GoodGame failed to start (Connection issues).");
        }
        // Every call that gets past the checks returns false, even when a connection is about to
        // open. Success or failure is reported to the player later from the socket thread.
        return false;
    }

    @Override
    public void stop() {
        // The open socket is closed with a client reason before the base class performs its own
        // stop.
        if(websocket != null) websocket.disconnect(0, "Client request", 1L);
        super.stop();
    }

}
