// Minecraft/Forge stand-in. The game folder is run/.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
    public java.io.File getModConfigurationDirectory() { return new java.io.File("run/config"); }
}
