// Minecraft stand-in.
package net.minecraft.client.entity;

public class EntityPlayerSP implements net.minecraft.command.ICommandSender {
    /**
     * In this stub the boolean is ignored and the text is printed to standard output, while the
     * real player shows it in game.
     */
    public void func_146105_b(Object text, boolean actionBar) { System.out.println("[CHAT] " + text); }
    public void func_71165_d(String message) { System.out.println("[SENT] " + message); }
}
