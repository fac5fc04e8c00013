/*
 * Holds the state every other class reads: the logger, one shared instance of each donation
 * service, the parsed thresholds and the echo mode. preInit makes sure the config file exists,
 * copying the bundled default only when it is absent, then loads it and registers the client
 * command. load may run again later. It stops each service first, so that service reconnects with
 * its new key on the next start.
 */
package com.lanterio.omd;

import com.google.gson.*;
import com.lanterio.omd.data.*;
import com.lanterio.omd.services.*;
import java.io.*;
import java.nio.file.*;
import net.minecraftforge.fml.common.*;
import org.apache.logging.log4j.*;

@Mod(modid = "omd")
public class OMD {
    public static final Logger LOGGER = LogManager.getLogger("omd");
    public static final DonationAlerts DA = new DonationAlerts();
    public static final DonatePay DP = new DonatePay();
    public static final GoodGame GG = new GoodGame();
    public static ThresholdsCollection THRESHOLDS_COLLECTION;
    public static String ECHOING;
    static File config;

    @Mod.EventHandler
    public void preInit(net.minecraftforge.fml.common.event.FMLPreInitializationEvent event) throws Exception {
        config = new File(event.getModConfigurationDirectory(), "omd.json");
        config.getParentFile().mkdirs();
        if (!config.exists()) Files.copy(OMD.class.getResourceAsStream("/omd.json"), config.toPath());
        load();
        net.minecraftforge.client.ClientCommandHandler.instance.func_71560_a(new com.lanterio.omd.commands.OMDCommand());
    }

    public static void load() throws Exception {
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(config.toPath()), "UTF-8")).getAsJsonObject();
        for (DonationService service : new DonationService[]{DA, DP, GG}) {
            service.stop();
            // A category missing from the config leaves an empty key, and start treats an empty
            // key as nothing to connect to.
            service.OAUTH_KEY = json.has(service.CATEGORY) ? json.get(service.CATEGORY).getAsString() : "";
        }
        ECHOING = json.get("echoing").getAsString();
        THRESHOLDS_COLLECTION = new Gson().fromJson(json, ThresholdsCollection.class);
    }
}
