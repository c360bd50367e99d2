/*
 * Drives the plugin end to end: each test gets an empty temporary plugins folder and a
 * StandInServer that loads the plugin through the test class loader and enables it. The test then
 * feeds console lines through run and checks the captured text or the saved config.yml. The server
 * console and the players the server creates all print into one buffer, which run clears first.
 * cancelledBefore and the explosion test call the plugin manager directly to see whether the
 * plugin leaves another plugin's cancellation in place. Calling start again builds a new server
 * over the same folder, and settingsComeBackAfterRestart uses this to check that settings persist.
 */
package com.eldalio.plugins.Blokker;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Starts Blokker in the stand-in server, as the start command does, and types console lines. */
public class BlokkerTest {
	/**
	 * The server prints this line when the executor returns false, with <command> replaced by the
	 * label, so its presence marks a command the plugin did not handle.
	 */
	private static final String USAGE = "/blokker <info|help|toggle|dropblocks|whitelist|blacklist> ...";

	/**
	 * A new empty root for each test means config.yml is always absent when the plugin is first
	 * enabled.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Shared by the console and every player the server creates, since both write to the
	 * PrintStream built over it in start.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private StandInServer server;

	@Before
	public void start() throws Exception {
		// Autoflush makes each println land in the buffer at once. The constructor already calls
		// onEnable, which is why the first test can read config.yml without running any line.
		server = new StandInServer(getClass().getClassLoader(), folder.getRoot(), new PrintStream(output, true, "UTF-8"));
	}

	/** Runs the lines and returns what they printed. */
	private String run(String... lines) {
		// Clearing drops the enable message and the output of earlier calls, so each contains
		// check sees only these lines.
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString(UTF_8);
	}

	private static Block block(int id) {
		// Every block sits at 0,0,0 with data 0, so only the id varies.
		return new Block(new Location(new World(), 0, 0, 0), id, (byte) 0);
	}

	/** Hands the plugin an event that another plugin has already cancelled. */
	private <E extends BlockEvent> E cancelledBefore(E event) {
		// Setting the flag first models a veto by an earlier plugin; the callers then check that
		// the plugin did not undo it.
		event.setCancelled(true);
		server.getServer().getPluginManager().callEvent(event);
		return event;
	}

	private String config() throws Exception {
		return Files.readString(folder.getRoot().toPath().resolve("Blokker/config.yml"));
	}

	@Test
	public void startCreatesConfigWithDefaults() throws Exception {
		// Keys come out in the order the defaults were added, because the config keeps insertion
		// order; empty lists print as [] even in block style.
		assertEquals("playerWhiteList: []\ntntWhiteList: []\nplayerBlackList: []\ntntBlackList: []\n"
				+ "playerList: 0\ntntList: 0\nplayerDropsItems: true\ntntDropsItems: false\n", config());
	}

	@Test
	public void infoShowsActiveLists() {
		String out = run("blokker b player add 5", "blokker info");
		// An entry added without a data value is listed as Data: all. Both modes start at 0, so
		// the empty TNT blacklist still shows as ACTIVE.
		assertTrue(out.contains("Blokker player blacklist: ACTIVE\n[Blokker] Block: 5  Data: all\n"));
		assertTrue(out.contains("Blokker TNT blacklist: ACTIVE"));
	}

	@Test
	public void helpIsHandled() {
		String out = run("blokker help");
		assertTrue(out.contains("/blokker [blacklist/b] <player/tnt> remove (block ID) (block data)"));
		// No usage line means help returned true.
		assertFalse(out.contains(USAGE));
	}

	@Test
	public void toggleSwitchesAndSavesModes() throws Exception {
		assertTrue(run("blokker toggle player").contains("Player whitelist enabled!"));
		assertTrue(run("blokker t t").contains("TNT whitelist enabled!"));
		// Two toggles turn both lists from 0 (blacklist) to 1 (whitelist); the next toggle turns
		// player back to 0.
		assertTrue(config().contains("playerList: 1\ntntList: 1\n"));
		assertTrue(run("blokker togglelist p").contains("Player blacklist enabled!"));
		assertTrue(config().contains("playerList: 0\n"));
	}

	@Test
	public void dropblocksSwitchesAndSavesFlags() throws Exception {
		assertTrue(run("blokker dropblocks player").contains("Blocks destroyed by player will not drop items."));
		assertTrue(run("blokker d t").contains("Blocks destroyed by TNT will drop items!"));
		// Each dropblocks flips its default: player true becomes false, and TNT false becomes
		// true.
		assertTrue(config().contains("playerDropsItems: false\ntntDropsItems: true\n"));
	}

	@Test
	public void addSavesEntries() throws Exception {
		run("blokker whitelist player add 1", "blokker b tnt add 35 14");
		// Each entry is saved as a list of the id followed by its data values; an add without data
		// stores -1.
		assertTrue(config().contains("playerWhiteList:\n- - 1\n  - -1\n"));
		assertTrue(config().contains("tntBlackList:\n- - 35\n  - 14\n"));
	}

	@Test
	public void removeSavesEntries() throws Exception {
		run("blokker w tnt add 1", "blokker blacklist player add 35 14");
		assertTrue(run("blokker w tnt remove 1").contains("Specified block removed from tnt whitelist!"));
		run("blokker b player remove 35 14");
		// Removing the last data value drops the whole entry, leaving both lists [].
		assertTrue(config().contains("tntWhiteList: []\nplayerBlackList: []\n"));
	}

	@Test
	public void mistakesAreReported() {
		String out = run("blokker");
		assertTrue(out.contains("Proper usage: /blokker info OR"));
		assertTrue(out.contains(USAGE));
		assertTrue(run("blokker foo bar").contains("Impromper two argument usage."));
		assertTrue(run("blokker w player add x").contains("The final argument was not a valid block ID!"));
		// Only the second identical add reports the duplicate.
		assertTrue(run("blokker b tnt add 3 4", "blokker b tnt add 3 4").contains("List already contains specified block!"));
		// The list holds 3 with data 4 only, so a remove without data finds nothing to remove.
		assertTrue(run("blokker b tnt remove 3").contains("List does not contain specified block!"));
	}

	@Test
	public void placeFollowsPlayerList() {
		run("blokker b player add 2");
		// When the place is cancelled, the server turns the placed block back into air.
		assertTrue(run("place steve 2").contains("place cancelled"));
		assertTrue(run("place steve 1").contains("place allowed: block 1:0"));
		// Block 1 is allowed, yet the event stays cancelled, so the plugin does not clear another
		// plugin's cancellation.
		assertTrue(cancelledBefore(new BlockPlaceEvent(block(1), new Player("steve", System.out))).isCancelled());
	}

	@Test
	public void breakFollowsPlayerListAndDropFlag() {
		run("blokker b player add 2");
		assertTrue(run("break steve 2").contains("break cancelled: block 2:0 after, drops []"));
		assertTrue(run("break steve 1").contains("break allowed: block 0:0 after, drops [1:0]"));
		run("blokker d p");
		// With drops off, the plugin cancels the break and turns the block to air itself: the
		// result is 0:0 with no drops.
		assertTrue(run("break steve 1").contains("break cancelled: block 0:0 after, drops []"));
		// The plugin manager never breaks blocks, so an id still 1 shows the plugin left the
		// cancelled break alone.
		assertEquals(1, cancelledBefore(new BlockBreakEvent(block(1), new Player("steve", System.out))).getBlock().getTypeId());
	}

	@Test
	public void explosionFollowsTntListAndDropFlag() {
		String out = run("blokker b tnt add 2", "explode 1 2");
		// TNT drops default to false, so the unlisted block 1 is destroyed with no item, while the
		// blacklisted block 2 survives.
		assertTrue(out.contains("explode 1 at 0,0,0: block 0:0 after, drops []"));
		assertTrue(out.contains("explode 2 at 1,0,0: block 2:0 after, drops []"));
		out = run("blokker t t", "blokker d t", "blokker w tnt add 1", "blokker w tnt add 46", "explode 1 46 3");
		assertTrue(out.contains("explode 1 at 0,0,0: block 0:0 after, drops [1:0]"));
		// Block 46 turns to air without a drop, and a TNTPrimed is spawned at its place, 1,0,0.
		assertTrue(out.contains("explode 46 at 1,0,0: block 0:0 after, drops []"));
		// Block 3 is not on the TNT whitelist, so it survives.
		assertTrue(out.contains("explode 3 at 2,0,0: block 3:0 after, drops []"));
		assertTrue(out.contains("spawned [TNTPrimed at 1,0,0]"));
		Block protectedBlock = block(1);
		EntityExplodeEvent event = new EntityExplodeEvent(protectedBlock.getLocation(), new ArrayList<Block>(Arrays.asList(protectedBlock)));
		event.setCancelled(true);
		server.getServer().getPluginManager().callEvent(event);
		// Block 1 is whitelisted and drops are on, yet it stays 1:0, so a cancelled explosion is
		// left untouched.
		assertEquals("1:0", protectedBlock.toString());
	}

	@Test
	public void settingsComeBackAfterRestart() throws Exception {
		run("blokker w player add 4 2", "blokker t p", "blokker t t", "blokker d p", "blokker d t");
		// The new server reads the config.yml written by the first one.
		start();
		String out = run("blokker info", "break steve 4:2", "explode 7");
		assertTrue(out.contains("Blokker player whitelist: ACTIVE\n[Blokker] Block: 4  Data: 2\n"));
		assertTrue(out.contains("Blokker TNT whitelist: ACTIVE"));
		// Block 4:2 is whitelisted, but player drops are now off, so the break is cancelled and
		// the block becomes air.
		assertTrue(out.contains("break cancelled: block 0:0 after, drops []"));
		assertTrue(out.contains("explode 7 at 0,0,0: block 7:0 after"));
	}

	@Test
	public void wildcardMatchesEveryDataValueAndExactEntryOnlyItsOwn() {
		run("blokker b player add 5", "blokker b player add 35 14");
		// Entry 5 has no data, so it matches 5:3; entry 35 14 matches 35:14 only.
		assertTrue(run("place steve 5:3").contains("place cancelled"));
		assertTrue(run("place steve 35:14").contains("place cancelled"));
		assertTrue(run("place steve 35:1").contains("place allowed"));
	}

	@Test
	public void dataValuesExtendAndEmptyEntryIsDropped() throws Exception {
		run("blokker b player add 35 14", "blokker b player add 35 3");
		// A second add with the same id extends the existing entry instead of adding a new one.
		assertTrue(config().contains("playerBlackList:\n- - 35\n  - 14\n  - 3\n"));
		assertTrue(run("blokker info").contains("Block: 35  Data: 14, 3"));
		run("blokker b player remove 35 14");
		assertTrue(config().contains("playerBlackList:\n- - 35\n  - 3\n"));
		run("blokker b player remove 35 3");
		assertTrue(config().contains("playerBlackList: []\n"));
	}

	@Test
	public void infoHidesInactiveLists() {
		run("blokker w player add 7", "blokker b tnt add 8");
		// Only the list of the active mode is shown, so the player whitelist stays hidden until
		// toggled.
		assertFalse(run("blokker info").contains("Block: 7"));
		String out = run("blokker t p", "blokker t t", "blokker info");
		assertTrue(out.contains("Block: 7"));
		assertFalse(out.contains("Block: 8"));
	}

	@Test
	public void unknownModeAllowsAndTellsPlayer() throws Exception {
		Path file = folder.getRoot().toPath().resolve("Blokker/config.yml");
		Files.writeString(file, config().replace("playerList: 0", "playerList: 2").replace("tntList: 0", "tntList: 2"));
		start();
		String out = run("place steve 1", "break steve 1", "explode 1");
		// The brackets are escaped because split takes a regex. The limit -1 keeps trailing empty
		// pieces, so pieces minus one counts exactly the warnings: one for place and one for
		// break.
		assertEquals(2, out.split("steve: \\[Blokker\\] playerList should be either 0 or 1 in config.yml!", -1).length - 1);
		assertTrue(out.contains("place allowed"));
		assertTrue(out.contains("break allowed"));
		// The explosion leaves block 1 in place.
		assertTrue(out.contains("explode 1 at 0,0,0: block 1:0 after"));
	}

	@Test
	public void operatorsAndAdminsBypassPlayerRules() {
		run("blokker t p", "op alex", "perm bob blokker.admin");
		// The player list is now an empty whitelist, so steve is refused.
		assertTrue(run("place steve 1").contains("place cancelled"));
		assertTrue(run("place alex 1").contains("place allowed"));
		assertTrue(run("break bob 1").contains("break allowed"));
	}
}
