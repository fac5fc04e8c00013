// Minecraft/Forge stand-in.
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {
    public enum Phase { START, END }
    public static class PlayerTickEvent {
        public Phase phase = Phase.END;
        public net.minecraftforge.fml.relauncher.Side side = net.minecraftforge.fml.relauncher.Side.CLIENT;
        public net.minecraft.client.entity.EntityPlayerSP player;
    }
}
