// Minecraft stand-in.
package net.minecraftforge.fml.relauncher;

/**
 * Only CLIENT here; Forge's enum also has SERVER.
 */
public enum Side { CLIENT }
