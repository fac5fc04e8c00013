/*
 * Registers the client-side "omd" command and hands the raw arguments unchanged to one of three
 * subcommand handlers, chosen by the first argument. Only the local client player may run it.
 */
package com.lanterio.omd.commands;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

public class OMDCommand extends CommandBase {

        @Override
        public String func_71517_b() {
            return "omd";
        }

        @Override
        public String func_71518_a(ICommandSender sender) {
            return "omd <list|test|reload>";
        }

        @Override
        public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {

            // Any other sender, such as a server console or command block, returns silently
            // without running a subcommand.
            if(!(sender instanceof EntityPlayerSP)) return;

            // A first word other than the three listed matches no case and does nothing; an empty
            // argument list throws the usage text instead.
            if (args.length > 0) {
                switch (args[0]) {
                    case "list":
                        CmdList.execute(server, sender, args);
                        break;
                    case "test":
                        CmdTest.execute(server, sender, args);
                        break;
                    case "reload":
                        CmdReload.execute(server, sender, args);
                        break;
                }
            } else {
                throw new CommandException(this.func_71518_a(sender));
            }
        }
    }
