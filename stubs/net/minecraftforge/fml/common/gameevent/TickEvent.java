// Minecraft stand-in.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.relauncher.Side;

public class TickEvent {
    public enum Phase { START, END }
    public static class PlayerTickEvent {
        /**
         * Fixed defaults here, while Forge's constructor takes the phase and the player.
         */
        public Phase phase = Phase.END;
        public Side side = Side.CLIENT;
        public net.minecraft.client.entity.EntityPlayerSP player = new net.minecraft.client.entity.EntityPlayerSP();
    }
}
