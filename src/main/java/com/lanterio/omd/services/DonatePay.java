/*
 * Binds the shared connector to DonatePay: the key fills the user URL's %s, and the fields sum,
 * name and comment carry the amount, nickname and message.
 */
package com.lanterio.omd.services;

public class DonatePay extends CentrifugoService {
    public DonatePay() {
        super("donatepay", "https://donatepay.ru/api/v1/user?access_token=%s", "https://donatepay.ru/api/v2/socket/token",
                "wss://centrifugo.donatepay.ru:43002/connection/websocket", "$public:", "sum", "name", "comment");
    }
}
