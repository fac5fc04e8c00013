/*
 * Re-reads the config through OMD.load, which also stops every service, then confirms in chat. A
 * load failure is rethrown as a CommandException carrying the exception text, and no confirmation
 * follows.
 */
package com.lanterio.omd.commands;

import com.lanterio.omd.*;
import net.minecraft.client.entity.*;
import net.minecraft.command.*;
import net.minecraft.server.*;
import net.minecraft.util.text.*;

public class CmdReload {
    public static void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        try {
            OMD.load();
        } catch (Exception e) {
            throw new CommandException(e.toString());
        }
        ((EntityPlayerSP) sender).func_146105_b(new TextComponentTranslation("omd.reloaded"), false);
    }
}
