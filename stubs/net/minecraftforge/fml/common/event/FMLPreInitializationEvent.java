// Minecraft stand-in.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
    /**
     * Returns a fixed relative path here, unlike Forge's game config folder.
     */
    public java.io.File getModConfigurationDirectory() { return new java.io.File("run/config"); }
}
