/*
 * Starts and stops the three donation services around the client player's session. Each client
 * player tick outside the START phase passes the player to every service's start, which connects
 * only once and otherwise just refreshes the stored player. Logout stops all three, so the first
 * tick after the next login connects them again.
 */
package com.lanterio.omd;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "omd")
public class ModEvents {

    @SubscribeEvent
    public static void clientTick(TickEvent.PlayerTickEvent event) {

        if(event.phase != TickEvent.Phase.START && event.side == Side.CLIENT) {
            if(event.player instanceof EntityPlayerSP) {
                OMD.DA.start((EntityPlayerSP)event.player);
                OMD.DP.start((EntityPlayerSP)event.player);
                OMD.GG.start((EntityPlayerSP)event.player);
            }
        }
    }

    @SubscribeEvent
    public static void logOut(PlayerEvent.PlayerLoggedOutEvent event) {

        OMD.DP.stop();
        OMD.DA.stop();
        OMD.GG.stop();
    }

}
