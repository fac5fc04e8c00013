// Minecraft stand-in.
package net.minecraftforge.fml.common.gameevent;

public class PlayerEvent {
    /**
     * Carries no player here, unlike Forge's event.
     */
    public static class PlayerLoggedOutEvent {}
}
