package com.lanterio.omd.services;

import com.google.gson.JsonObject;

public class DonationAlerts extends CentrifugoService {
    public DonationAlerts() {
        super("donationalerts", "https://www.donationalerts.com/api/v1/user/oauth", "https://www.donationalerts.com/api/v1/centrifuge/subscribe",
                "wss://centrifugo.donationalerts.com/connection/websocket", "$alerts:donation_");
    }

    @Override
    void handleDonation(JsonObject data) {
        onDonation(player, CATEGORY, data.get("amount").getAsDouble(), data.get("currency").getAsString(), data.get("username").getAsString(), data.get("message").getAsString());
    }
}
