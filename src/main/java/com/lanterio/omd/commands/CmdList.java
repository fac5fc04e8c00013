/*
 * Writes one chat line per configured threshold, in config order, with its amount, its currency
 * and its commands joined by "; ". The sender must be the client player, since it is cast to one.
 */
package com.lanterio.omd.commands;

import com.lanterio.omd.*;
import com.lanterio.omd.data.*;
import net.minecraft.client.entity.*;
import net.minecraft.command.*;
import net.minecraft.server.*;
import net.minecraft.util.text.*;

public class CmdList {
    public static void execute(MinecraftServer server, ICommandSender sender, String[] args) {
        for (ThresholdItem item : OMD.THRESHOLDS_COLLECTION.thresholds)
            ((EntityPlayerSP) sender).func_146105_b(new TextComponentTranslation("omd.list", item.amount, item.currency, String.join("; ", item.commands)), false);
    }
}
