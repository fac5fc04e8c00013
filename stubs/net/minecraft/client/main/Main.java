// Minecraft stand-in: the launcher.
package net.minecraft.client.main;

import com.lanterio.omd.*;
import java.util.Scanner;
import java.util.concurrent.*;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Main {
    public static void main(String[] args) throws Exception {
        new OMD().preInit(new net.minecraftforge.fml.common.event.FMLPreInitializationEvent());
        TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent();
        Executors.newScheduledThreadPool(1).scheduleAtFixedRate(() -> MpdEvents.clientTick(tick), 0, 50, TimeUnit.MILLISECONDS);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (net.minecraftforge.client.ClientCommandHandler.instance.func_71556_a(tick.player, line) == 0) tick.player.func_71165_d(line);
        }
        MpdEvents.logOut(null);
        System.exit(0);
    }
}
