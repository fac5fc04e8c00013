package com.lanterio.omd;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import org.junit.*;
import platforms.Platforms;

public class OMDTest {
    static ByteArrayOutputStream out = new ByteArrayOutputStream();
    static TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent();
    static Path config = Paths.get("run/config/omd.json");

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        tick.player = new net.minecraft.client.entity.EntityPlayerSP();
        Files.deleteIfExists(config);
        new OMD().preInit(new net.minecraftforge.fml.common.event.FMLPreInitializationEvent());
    }

    static String omd(String... lines) {
        out.reset();
        for (String line : lines) net.minecraftforge.client.ClientCommandHandler.instance.func_71556_a(tick.player, line);
        return out.toString();
    }

    static void reload(String from, String to) throws IOException {
        Files.write(config, new String(Files.readAllBytes(config)).replaceAll(from, to).getBytes());
        omd("/omd reload");
    }

    static void await(String text) throws Exception {
        for (int i = 0; i < 100 && !out.toString().contains(text); i++) Thread.sleep(50);
        assertTrue(out.toString(), out.toString().contains(text));
    }

    @Test
    public void startWritesTheDefaultConfigAndRegistersOmdList() {
        assertTrue(omd("/omd list").startsWith("[CHAT] omd.list [100.0, RUB, /say Thanks, {nickname}!]\n[CHAT] omd.list [500.0"));
    }

    @Test
    public void testAndReloadEchoPerEchoingAndSendTheFilledCommands() throws Exception {
        assertEquals("[CHAT] Bob: 150.0 RUB, hi\n[SENT] /say Thanks, Bob!\n", omd("/omd test 150 RUB Bob hi"));
        reload("before", "after");
        assertEquals("[SENT] /say hi there\n[SENT] /weather clear\n[CHAT] test: 500.0 RUB, hi there\n", omd("/omd test 500 RUB test hi there"));
        reload("after", "none");
        assertEquals("[SENT] /say Thanks, Ann!\n", omd("/omd test 7 USD Ann"));
    }

    @Test
    public void thresholdIsTheHighestOfTheCurrencyNotAboveTheAmountAndUsageErrors() {
        assertTrue(omd("/omd test 499.9").endsWith("[SENT] /say Thanks, test!\n"));
        assertEquals("[CHAT] omd.nomatch [99.0, RUB]\n[CHAT] omd.nomatch [9.0, EUR]\n[CHAT] omd <list|test|reload>\n[CHAT] omd test <amount> [currency] [nickname] [message...]\n",
                omd("/omd test 99", "/omd test 9 EUR", "/omd", "/omd test abc"));
    }

    @Test
    public void servicesRunDonationsAndGoodGameReconnects() throws Exception {
        reload("\"(\\w+)\": \"\"", "\"$1\": \"$1\"");
        MpdEvents.clientTick(tick);
        MpdEvents.clientTick(tick);
        assertEquals("[CHAT] omd.reloaded\n[CHAT] service.start.failure [donationalerts, Check your key!]\n[CHAT] service.start.failure [donatepay, Check your key!]\n"
                + "[CHAT] service.start.failure [goodgame, Check your Channel name!]\n", out.toString());
        String[] services = {"goodgame", "donationalerts", "donatepay"};
        for (String service : services) Platforms.open(service);
        omd("/omd reload");
        MpdEvents.clientTick(tick);
        for (String service : services) await("wss [" + service + "]");
        Platforms.donate("goodgame", 150, "RUB", "Gus", "gg");
        await("[CHAT] Gus: 150.0 RUB, gg\n[SENT] /say Thanks, Gus!");
        Platforms.donate("donationalerts", 7, "USD", "Ann", "da");
        await("[CHAT] Ann: 7.0 USD, da\n[SENT] /say Thanks, Ann!");
        Platforms.donate("donatepay", 600, "RUB", "Dan", "dp");
        await("[CHAT] Dan: 600.0 RUB, dp\n[SENT] /say dp\n[SENT] /weather clear");
        out.reset();
        Platforms.drop();
        await("reconnected [goodgame]");
        await("wss [goodgame]");
        Platforms.donate("goodgame", 100, "RUB", "Eve", "");
        await("[SENT] /say Thanks, Eve!");
    }
}
