// Minecraft stand-in.
package net.minecraftforge.client;

import java.util.*;
import net.minecraft.command.*;

public class ClientCommandHandler {
    public static final ClientCommandHandler instance = new ClientCommandHandler();
    Map<String, CommandBase> commands = new HashMap<>();
    public void func_71560_a(CommandBase command) { commands.put(command.func_71517_b(), command); }
    public int func_71556_a(net.minecraft.client.entity.EntityPlayerSP sender, String line) {
        String[] args = line.split(" ");
        CommandBase command = commands.get(line.startsWith("/") ? args[0].substring(1) : "");
        if (command == null) return 0;
        try {
            command.func_184881_a(null, sender, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException e) {
            // Prints the raw message here; the real handler shows it translated in red.
            sender.func_146105_b(e.getMessage(), false);
        }
        return 1;
    }
}
