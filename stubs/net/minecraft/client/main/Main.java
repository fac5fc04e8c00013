// Minecraft stand-in: the launcher.
package net.minecraft.client.main;

import com.lanterio.omd.*;
import java.util.*;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Main {
    /**
     * Runs a console loop here instead of starting the game.
     */
    public static void main(String[] args) throws Exception {
        new OMD().preInit(new net.minecraftforge.fml.common.event.FMLPreInitializationEvent());
        TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent();
        new Timer(true).schedule(new TimerTask() { public void run() { ModEvents.clientTick(tick); } }, 0, 50);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (net.minecraftforge.client.ClientCommandHandler.instance.func_71556_a(tick.player, line) == 0) tick.player.func_71165_d(line);
        }
        ModEvents.logOut(null);
        System.exit(0);
    }
}
