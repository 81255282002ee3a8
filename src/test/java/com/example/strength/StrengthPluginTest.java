/*
 * Drives the plugin end to end through the console server: each test builds a new Server on a
 * temporary folder, with Alex joined as a plain player and Bob as an operator. The tests then feed
 * it console lines or events and check strength, inventories, messages, bans and saved files. The
 * server and the two players are fields shared by one test's steps and are rebuilt before every
 * test. restart() tears them down and rebuilds them on the same folder, so what the plugin wrote
 * before it is read back.
 */
package com.example.strength;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin on the console server of stubs/, as a server enables it. */
class StrengthPluginTest {
    /**
     * JUnit gives each test a new empty folder, so data.yml and config.yml never carry over
     * between tests; only restart() reuses one within a test.
     */
    @TempDir
    File dir;
    Server server;
    Player alex;
    Player bob;

    @BeforeEach
    void start() {
        server = new Server(dir);
        // Bob is an operator and passes every permission check, while Alex passes none.
        alex = server.join("Alex", false);
        bob = server.join("Bob", true);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * The folder stays but the Server, plugin and players are new objects, so only what was saved
     * to disk survives; bans held in the old server's memory are gone.
     */
    private void restart() {
        stop();
        start();
    }

    private static DataManager data() {
        return StrengthPlugin.getInstance().getDataManager();
    }

    /**
     * Throws when the sender has no messages yet, so call it only after a line that answers.
     */
    private static String last(CommandSender sender) {
        List<String> messages = sender.getMessages();
        return messages.get(messages.size() - 1);
    }

    /**
     * getContents() turns empty or used-up stacks into null, so a spent star's slot reads as null.
     */
    private static ItemStack slot(Player p, int slot) {
        return p.getInventory().getContents()[slot];
    }

    /**
     * A plain item of the same material, as from a give line, has no meta and so carries neither
     * tag.
     */
    private static boolean marked(ItemStack item, boolean sword) {
        StrengthPlugin plugin = StrengthPlugin.getInstance();
        return item.getItemMeta().getPersistentDataContainer()
                .has(sword ? plugin.getSwordKey() : plugin.getStarKey(), PersistentDataType.BOOLEAN);
    }

    private static boolean banned(String name) {
        return Bukkit.getBanList(BanList.Type.NAME).isBanned(name);
    }

    @Test
    void strengthIsSavedByUuidAndLoadedAfterRestart() throws Exception {
        // Alex starts at 0, so withdrawing 2 leaves -2, expected in the file as his UUID followed
        // by ': -2'.
        server.line("Alex /winthray 2");
        String saved = Files.readString(dir.toPath().resolve("plugins/StrengthSystem/data.yml"));
        assertTrue(saved.contains(alex.getUniqueId() + ": -2"), saved);
        restart();
        assertEquals(-2, data().getStrength(alex));
    }

    @Test
    void withdrawTurnsStrengthIntoStarsAndRefusesBadAmounts() {
        server.line("Alex /winthray 5");
        assertEquals(-5, data().getStrength(alex));
        assertEquals(Material.NETHER_STAR, slot(alex, 0).getType());
        assertEquals(5, slot(alex, 0).getAmount());
        assertTrue(marked(slot(alex, 0), false));
        assertFalse(banned("Alex"));

        // A line starting with a slash runs as the console, which is no player.
        server.line("/winthray 1");
        assertEquals("Only players can use this command.", last(server.console));
        // From -5 any withdrawal is refused, and nothing lands in slot 1.
        server.line("Alex /winthray 1");
        assertTrue(last(alex).contains("while at -5"));
        assertEquals(-5, data().getStrength(alex));
        assertNull(slot(alex, 1));
        data().setStrength(alex, 1);
        // Slot 0 holds the five stars, so 35 diamond blocks fill slots 1 to 35 and leave no free
        // slot for the last case.
        for (int i = 1; i < 36; i++) server.line("give Alex diamond_block");
        // Each case pairs arguments with a fragment of the refusal: none or two give usage, 0 and
        // abc are not positive, 7 from strength 1 would give -6, below -5, and 1 has no free slot;
        // strength stays 1 each time.
        String[][] cases = {{"", "Usage"}, {" 1 2", "Usage"}, {" 0", "positive"}, {" abc", "positive"},
            {" 7", "below -5"}, {" 1", "free"}};
        for (String[] c : cases) {
            server.line("Alex /winthray" + c[0]);
            assertTrue(last(alex).contains(c[1]), c[0]);
            assertEquals(1, data().getStrength(alex), c[0]);
        }
    }

    @Test
    void starGivesOneStrengthUpToFive() {
        server.line("Alex /winthray 2");
        // Using one of the two marked stars is cancelled, takes strength from -2 to -1 and leaves
        // one star.
        PlayerInteractEvent use = server.call(new PlayerInteractEvent(alex, slot(alex, 0)));
        assertTrue(use.isCancelled());
        assertEquals(-1, data().getStrength(alex));
        assertEquals(1, slot(alex, 0).getAmount());
        data().setStrength(alex, 5);
        // use acts on the held slot, 0 by default, which still holds the last marked star; at 5 it
        // is refused and not consumed.
        server.line("use Alex");
        assertTrue(last(alex).contains("maximum strength"));
        assertEquals(1, slot(alex, 0).getAmount());
        server.line("give Alex nether_star");
        // The untagged star is neither cancelled nor consumed.
        PlayerInteractEvent plain = server.call(new PlayerInteractEvent(alex, slot(alex, 1)));
        assertFalse(plain.isCancelled());
        assertEquals(1, slot(alex, 1).getAmount());
    }

    @Test
    void deathMovesStrengthAndBansAtMinusFive() {
        server.line("give Alex netherite_sword");
        // Alex is the killer: Bob goes from 0 to -1 and Alex from 0 to 1.
        server.line("kill Bob Alex");
        assertEquals(-1, data().getStrength(bob));
        assertEquals(1, data().getStrength(alex));
        // After Bob gets the strength sword, his kill takes him from -1 to 1, and from 4 the next
        // kill ends at 5; Alex's two deaths take him from 1 to -1.
        server.line("Bob /strengthsword give");
        server.line("kill Alex Bob");
        assertEquals(1, data().getStrength(bob));
        data().setStrength(bob, 4);
        server.line("kill Alex Bob");
        assertEquals(5, data().getStrength(bob));

        assertEquals(-1, data().getStrength(alex));
        data().setStrength(alex, -4);
        // A death without a killer takes Alex from -4 to -5, which bans and kicks him, and the ban
        // stops him rejoining.
        server.line("kill Alex");
        assertEquals(-5, data().getStrength(alex));
        assertTrue(banned("Alex"));
        assertFalse(alex.isOnline());
        assertNull(server.join("Alex", false));

        // Bob goes from 5 to -5, which is allowed, then dies at -5, stays at -5 and is banned.
        server.line("Bob /winthray 10");
        server.line("kill Bob");
        assertEquals(-5, data().getStrength(bob));
        assertTrue(banned("Bob"));
    }

    @Test
    void strengthScalesMeleeDamage() {
        for (int strength : new int[] {3, -2, 0}) {
            data().setStrength(alex, strength);
            // A hit of 10 becomes 10 + 2 × strength: 16 at 3, 6 at -2 and 10 at 0.
            double damage = server.call(new EntityDamageByEntityEvent(alex, bob, 10)).getDamage();
            assertEquals(10 + 2 * strength, damage, 1e-9);
        }
    }

    @Test
    void swordIsCraftedOncePerServerUntilReset() {
        // The first craft gives a marked sword and records sword_crafted in the config, so Bob's
        // craft is then cancelled and adds nothing.
        server.line("craft Alex strength_sword");
        assertTrue(marked(slot(alex, 0), true));
        assertTrue(StrengthPlugin.getInstance().getConfig().getBoolean("sword_crafted", false));
        server.line("craft Bob strength_sword");
        assertTrue(last(bob).contains("already been crafted"));
        assertNull(slot(bob, 0));

        // The flag survives the restart through config.yml, so crafting is still refused until an
        // operator resets it.
        restart();
        server.line("craft Bob strength_sword");
        assertNull(slot(bob, 0));
        // After the reset Bob may craft again, and a second reset is answered with its
        // confirmation.
        server.line("Bob /strengthsword reset");
        server.line("craft Bob strength_sword");
        assertEquals("§aYou crafted the legendary Strength Sword!", last(bob));
        server.line("Bob /strengthsword reset");
        assertTrue(last(bob).contains("has been reset"));
    }

    @Test
    void strengthswordIsForAdmins() {
        // Alex is no operator, so he is refused and gets no sword.
        server.line("Alex /strengthsword give");
        assertTrue(last(alex).contains("permission"));
        assertNull(slot(alex, 0));
        server.line("Bob /strengthsword");
        assertTrue(last(bob).contains("Usage"));
        server.line("Bob /strengthsword give");
        assertTrue(marked(slot(bob, 0), true));
        server.line("Bob /strengthsword take");
        assertEquals("§cUnknown subcommand.", last(bob));
        // Slot 0 already holds the sword given above, so 35 gives fill slots 1 to 35 and the 36th
        // finds no free slot.
        for (int i = 0; i < 36; i++) server.line("Bob /strengthsword give");
        assertTrue(last(bob).contains("free"));
    }
}
