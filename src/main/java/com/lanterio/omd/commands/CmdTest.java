/*
 * Sends a fake donation through the same onDonation path the services use, so thresholds can be
 * checked without a real payment.
 */
package com.lanterio.omd.commands;

import com.lanterio.omd.services.*;
import java.util.*;
import net.minecraft.client.entity.*;
import net.minecraft.command.*;
import net.minecraft.server.*;
import net.minecraft.util.text.*;

public class CmdTest {
    public static void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Only digits with an optional fraction pass, so "x" or "-5" get the usage text.
        if (args.length < 2 || !args[1].matches("\\d+(\\.\\d+)?")) throw new CommandException("omd test <amount> [currency] [nickname] [message...]");
        double amount = Double.parseDouble(args[1]);
        // Currency defaults to RUB and nickname to test. The message joins the words after the
        // nickname, and Math.min keeps subList in range, so two arguments give an empty message.
        String currency = args.length > 2 ? args[2] : "RUB", msg = String.join(" ", Arrays.asList(args).subList(Math.min(4, args.length), args.length));
        if (DonationService.onDonation((EntityPlayerSP) sender, "test", amount, currency, args.length > 3 ? args[3] : "test", msg) == null)
            ((EntityPlayerSP) sender).func_146105_b(new TextComponentTranslation("omd.nomatch", amount, currency), false);
    }
}
