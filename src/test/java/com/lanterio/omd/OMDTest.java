package com.lanterio.omd;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.*;
import org.junit.*;
import platforms.Platforms;

public class OMDTest {
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static final TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent();
    static final Path config = Paths.get("run/config/omd.json");

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        tick.player = new EntityPlayerSP();
        Files.deleteIfExists(config);
        new OMD().preInit(new FMLPreInitializationEvent());
        out.reset();
    }

    static String omd(String... lines) {
        for (String line : lines) ClientCommandHandler.instance.func_71556_a(tick.player, line);
        return out.toString();
    }

    static void config(String keys, String echoing) throws Exception {
        Files.write(config, ("{" + keys + "'echoing':'" + echoing + "','thresholds':[{'amount':100,'currency':'RUB','message':'{nickname} gave {amount}','commands':['/say {nickname} {message}']},"
                + "{'amount':500,'currency':'RUB','message':'big','commands':['/big {amount}']}]}").replace('\'', '"').getBytes());
        omd("/omd reload");
    }

    static void await(String text) throws Exception {
        for (int i = 0; i < 100 && !out.toString().contains(text); i++) Thread.sleep(50);
        assertTrue(out.toString(), out.toString().contains(text));
    }

    @Test
    public void startWritesTheDefaultConfigAndRegistersOmd() {
        assertTrue(Files.exists(config));
        assertEquals("[CHAT] omd.list [100.0, RUB, /say Thanks, {nickname}!]", omd("/omd list").split("\n")[0]);
    }

    @Test
    public void testEchoesAsConfiguredAndRunsTheCommands() throws Exception {
        config("", "before");
        assertTrue(omd("/omd test 150 RUB Bob hi there").endsWith("[CHAT] Bob gave 150.0\n[SENT] /say Bob hi there\n"));
        config("", "after");
        assertTrue(omd("/omd test 150").endsWith("[SENT] /say test \n[CHAT] test gave 150.0\n"));
        config("", "none");
        assertTrue(omd("/omd test 150").endsWith("reloaded\n[SENT] /say test \n"));
    }

    @Test
    public void thresholdIsTheHighestOfTheCurrencyNotAboveTheAmount() throws Exception {
        config("", "none");
        assertTrue(omd("/omd test 500").contains("[SENT] /big 500.0"));
        assertTrue(omd("/omd test 99.9", "/omd test 600 USD").endsWith("omd.nomatch [99.9, RUB]\n[CHAT] omd.nomatch [600.0, USD]\n"));
    }

    @Test
    public void usageErrors() {
        assertEquals("[CHAT] omd <list|test|reload>\n[CHAT] omd test <amount> [currency] [nickname] [message...]\n", omd("/omd", "/omd test abc"));
    }

    @Test
    public void reloadReadsTheConfigAgain() throws Exception {
        config("", "none");
        assertTrue(omd("/omd list").endsWith("[CHAT] omd.reloaded\n[CHAT] omd.list [100.0, RUB, /say {nickname} {message}]\n[CHAT] omd.list [500.0, RUB, /big {amount}]\n"));
    }

    @Test
    public void servicesRunTheirDonationsAndGoodGameReconnects() throws Exception {
        for (String key : new String[]{"channel", "alerts", "pay"}) Platforms.open(key);
        config("'goodgame':'channel','donationalerts':'alerts','donatepay':'pay',", "before");
        MpdEvents.clientTick(tick);
        for (String service : new String[]{"goodgame", "donationalerts", "donatepay"}) await("service.start.success.wss [" + service + "]");
        Platforms.donate("channel", 150, "RUB", "Gus", "gg");
        Platforms.donate("alerts", 600, "RUB", "Ann", "da");
        Platforms.donate("pay", 120, "RUB", "Dan", "dp");
        await("[CHAT] Gus gave 150.0\n[SENT] /say Gus gg");
        await("[CHAT] big\n[SENT] /big 600.0");
        await("[SENT] /say Dan dp");
        out.reset();
        Platforms.drop();
        await("service.websocket.reconnected [goodgame]");
        await("service.start.success.wss [goodgame]");
        Platforms.donate("channel", 100, "RUB", "Eve", "again");
        await("[SENT] /say Eve again");
    }

    @Test
    public void unknownKeysFailOnce() throws Exception {
        config("'goodgame':'nochannel','donationalerts':'nokey','donatepay':'nokey',", "none");
        MpdEvents.clientTick(tick);
        MpdEvents.clientTick(tick);
        assertEquals("[CHAT] service.start.failure [donationalerts, Check your key!]\n[CHAT] service.start.failure [donatepay, Check your key!]\n"
                + "[CHAT] service.start.failure [goodgame, Check your Channel name!]\n", omd().replace("[CHAT] omd.reloaded\n", ""));
    }
}
