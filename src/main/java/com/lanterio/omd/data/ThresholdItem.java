/*
 * One reward rule bound from the config by Gson: a minimum amount and its currency, a chat
 * message, and commands whose {amount}, {nickname} and {message} placeholders are filled for each
 * donation.
 */
package com.lanterio.omd.data;

public class ThresholdItem {
    public double amount;
    public String currency, message;
    public String[] commands;

    String fill(String text, String amount, String nickname, String msg) {
        return text.replace("{amount}", amount).replace("{nickname}", nickname).replace("{message}", msg);
    }

    public String getMessage(String amount, String nickname, String msg) { return fill(message, amount, nickname, msg); }

    /**
     * Used for the log line: all the commands joined by "; " and filled as one string.
     */
    public String getCommand(String amount, String nickname, String msg) { return fill(String.join("; ", commands), amount, nickname, msg); }

    public void runCommands(net.minecraft.client.entity.EntityPlayerSP player, String amount, String nickname, String msg) {
        for (String command : commands) player.func_71165_d(fill(command, amount, nickname, msg));
    }
}
