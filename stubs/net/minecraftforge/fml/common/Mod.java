// Minecraft stand-in.
package net.minecraftforge.fml.common;

/**
 * Lacks Forge's runtime retention and element defaults.
 */
public @interface Mod {
    String modid();
    @interface EventHandler {}
    @interface EventBusSubscriber { net.minecraftforge.fml.relauncher.Side[] value(); String modid(); }
}
