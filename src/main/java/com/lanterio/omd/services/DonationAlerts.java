/*
 * Binds the shared connector to DonationAlerts. Its user URL has no %s, so the key travels only in
 * the Bearer header. The amount, username and message fields are read.
 */
package com.lanterio.omd.services;

public class DonationAlerts extends CentrifugoService {
    public DonationAlerts() {
        super("donationalerts", "https://www.donationalerts.com/api/v1/user/oauth", "https://www.donationalerts.com/api/v1/centrifuge/subscribe",
                "wss://centrifugo.donationalerts.com/connection/websocket", "$alerts:donation_", "amount", "username", "message");
    }
}
