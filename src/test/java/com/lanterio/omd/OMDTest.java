/*
 * Runs the mod against the stub classes and checks its output through the [CHAT] and [SENT] lines
 * the stub player prints. Before each test, stdout is captured and the config is deleted, so
 * preInit copies the bundled default again.
 */
package com.lanterio.omd;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.*;

public class OMDTest {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Defaults to the END phase on the client side with its own player, so clientTick starts the
     * services with that player.
     */
    TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent();
    Path config = Paths.get("run/config/omd.json");

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        Files.deleteIfExists(config);
        new OMD().preInit(new net.minecraftforge.fml.common.event.FMLPreInitializationEvent());
    }

    String omd(String... lines) {
        for (String line : lines) net.minecraftforge.client.ClientCommandHandler.instance.func_71556_a(tick.player, line);
        return out.toString();
    }

    @Test
    public void startRegistersOmdAndListShowsTheDefaultThresholds() {
        assertTrue(omd("/omd list").startsWith("[CHAT] omd.list[100.0, RUB, /say {nickname} {amount} {message}]\n[CHAT] omd.list[500.0"));
    }

    @Test
    public void testRunsTheHighestThresholdOfTheCurrencyNotAboveTheAmount() {
        // Expects the 600 RUB donation to echo its tier and run its commands, and 99 RUB and 999
        // EUR to find no tier. A non-number gets the usage text, and a bare command gets the help
        // line.
        assertEquals("[CHAT] Bob: 600.0 hi\n[SENT] /say hi\n[SENT] /weather clear\n[CHAT] omd.nomatch[99.0, RUB]\n[CHAT] omd.nomatch[999.0, EUR]\n"
                + "[CHAT] omd test <amount> [currency] [nickname] [message...]\n[CHAT] omd <list|test|reload>\n", omd("/omd test 600 RUB Bob hi", "/omd test 99", "/omd test 999 EUR", "/omd test x", "/omd"));
    }

    @Test
    public void reloadAndServicesStartOnceInAWorldAndAgainAfterLogout() throws Exception {
        // Gives goodgame a non-empty key so that it attempts to start. The two ticks print only
        // one failure, and after logout the next tick fails again.
        Files.write(config, new String(Files.readAllBytes(config)).replace("goodgame\": \"", "goodgame\": \"x").getBytes());
        omd("/omd reload");
        ModEvents.clientTick(tick);
        ModEvents.clientTick(tick);
        ModEvents.logOut(null);
        ModEvents.clientTick(tick);
        String failure = "\n[CHAT] service.start.failure[goodgame, Check your Channel name!]";
        assertEquals("[CHAT] omd.reloaded" + failure + failure + "\n", out.toString());
    }
}
