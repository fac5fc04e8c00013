package com.lanterio.omd.commands;

import com.lanterio.omd.OMD;
import com.lanterio.omd.data.ThresholdItem;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

public class CmdList {
    public static void execute(MinecraftServer server, ICommandSender sender, String[] args) {
        for (ThresholdItem item : OMD.THRESHOLDS_COLLECTION.thresholds)
            ((EntityPlayerSP) sender).func_146105_b(new TextComponentTranslation("omd.list", item.amount, item.currency, String.join("; ", item.commands)), false);
    }
}
