package com.lanterio.omd.services;

import com.google.gson.JsonObject;

public class DonatePay extends CentrifugoService {
    public DonatePay() {
        super("donatepay", "https://donatepay.ru/api/v1/user?access_token=%s", "https://donatepay.ru/api/v2/socket/token",
                "wss://centrifugo.donatepay.ru:43002/connection/websocket", "$public:");
    }

    @Override
    void handleDonation(JsonObject data) {
        JsonObject vars = data.getAsJsonObject("notification").getAsJsonObject("vars");
        onDonation(player, CATEGORY, vars.get("sum").getAsDouble(), "RUB", vars.get("name").getAsString(), vars.get("comment").getAsString());
    }
}
