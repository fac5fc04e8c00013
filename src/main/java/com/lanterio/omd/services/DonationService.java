/*
 * Base of the donation services. It holds per-service config and connection state and a blocking
 * HTTP helper for subclasses. It also holds the static onDonation, which every service and the
 * test command call to match a donation to a threshold, log it, echo its message and run its
 * commands.
 */
package com.lanterio.omd.services;

import com.lanterio.omd.*;
import com.lanterio.omd.data.*;
import java.net.*;
import java.util.*;
import net.minecraft.client.entity.*;
import net.minecraft.util.text.*;

public abstract class DonationService {
    enum EnumWssState { START }

    public final String CATEGORY;
    public String OAUTH_KEY = "";
    int RECONNECT_INTERVAL = 5;
    /**
     * The last player given to start, so socket callbacks run commands as the current player.
     */
    EntityPlayerSP player;
    boolean started, valid, shouldKeepTrying;
    EnumWssState wssState;
    String serviceUserID;
    com.neovisionaries.ws.client.WebSocket websocket;

    DonationService(String category) { CATEGORY = category; }

    public abstract boolean start(EntityPlayerSP player);

    /**
     * Clearing started lets the next start reconnect; the key is kept.
     */
    public void stop() {
        if (websocket != null) websocket.disconnect();
        started = shouldKeepTrying = false;
        websocket = null;
    }

    String performSyncJSONRequest(String url, String method, Map<String, String> headers, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            headers.forEach(connection::setRequestProperty);
            connection.setDoOutput(!body.isEmpty());
            if (!body.isEmpty()) connection.getOutputStream().write(body.getBytes("UTF-8"));
            // The \\A delimiter reads the whole response as one token. Any failure returns null,
            // including an HTTP error status or an empty body.
            return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return null;
        }
    }

    public static ThresholdItem onDonation(EntityPlayerSP player, String source, double amount, String currency, String nickname, String msg) {
        ThresholdItem match = OMD.THRESHOLDS_COLLECTION.getSuitableThreshold(amount, currency);
        String mText = "not found";
        // The amount is rendered with String.valueOf, so 600 becomes "600.0" in messages and
        // commands.
        if (match != null) mText = match.getCommand(String.valueOf(amount), nickname, msg);
        OMD.LOGGER.info("[OMD] New " + source + " donation! " + nickname + " " + currency + ": " + amount + ", match: " + mText);
        if(match != null) {
            // The message is echoed before or after the commands only when echoing is "before" or
            // "after"; any other value runs the commands silently.
            if(OMD.ECHOING.equals("before"))
                player.func_146105_b(new TextComponentTranslation(match.getMessage(String.valueOf(amount), nickname, msg)), false);

            match.runCommands(player, String.valueOf(amount), nickname, msg);

            if(OMD.ECHOING.equals("after"))
                player.func_146105_b(new TextComponentTranslation(match.getMessage(String.valueOf(amount), nickname, msg)), false);
        }
        return match;
    }
}
