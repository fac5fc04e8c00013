// Minecraft stand-in.
package net.minecraft.command;

/**
 * Declares no methods here, unlike the real interface.
 */
public interface ICommandSender {}
