/*
 * Runs the particle plugin end to end inside StandInServer. run loads the plugin from plugin.yml,
 * sends each chat line, advances the scheduler a given number of ticks, disables the plugin and
 * returns everything printed to System.out. Each test then uses count to tally marker strings in
 * that captured text. Every test except the last grants the player the ctstorm.particles
 * permission; the last compares a run whose player lacks it against a run with no input.
 */
package com.quatavik.ctstorm.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.StandInServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {
	private static final String ALLOWED = "ctstorm.particles";

	private static String run(String permission, int ticks, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A fresh buffer for each run keeps each test's counts to its own output.
		System.setOut(new PrintStream(out));
		StandInServer server = new StandInServer(permission);
		JavaPlugin plugin = server.load(MainTest.class.getClassLoader());
		for (String line : lines) server.chat(plugin, line);
		for (int i = 0; i < ticks; i++) server.tick();
		plugin.onDisable();
		return out.toString();
	}

	private static int count(String text, String part) {
		// Each match shortens the text by part.length(), so "abab" with "ab" gives (4 - 0) / 2 =
		// 2.
		return (text.length() - text.replace(part, "").length()) / part.length();
	}

	@Test
	public void enablesAndDisables() throws Exception {
		assertTrue(run(ALLOWED, 0).matches("(?s).*ver 1\\.0.*enabled!.*ver 1\\.0.*disabled!.*"));
	}

	@Test
	public void playsOnce() throws Exception {
		String out = run(ALLOWED, 0, "/pcs smoke 4", "/pcs nothing 4", "/pcs smoke four");
		assertEquals(1, count(out, "[world] SMOKE 4 at 8.0,64.0,-3.0"));
		assertEquals(1, count(out, "Succesfully Spawned particle at your location!"));
		assertEquals(2, count(out, "That particle does not exist!"));
	}

	@Test
	public void repeatsEvery20Ticks() throws Exception {
		// Ticks 0 to 40 run, and three plays fit one task that repeats every 20 ticks from tick 0.
		String out = run(ALLOWED, 41, "/pcs ender_signal 0 infinite a", "/pcs nothing 0 infinite b", "/pcs smoke x infinite b", "/pcs smoke 0 infinite");
		assertEquals(3, count(out, "[world] ENDER_SIGNAL 0"));
		assertEquals(3, count(out, "Succesfully spawned Infinite particle"));
		assertEquals(3, count(out, "That particle does not exist!"));
	}

	@Test
	public void removesByName() throws Exception {
		String out = run(ALLOWED, 41, "/pcs smoke 1 infinite a", "/pcs smoke 1 infinite a", "/pcs remove a", "/pcs remove b");
		assertEquals(1, count(out, "Succesfully removed task with that name!"));
		assertEquals(1, count(out, "There is no task with that name!"));
		// Passes only if a single remove of "a" leaves nothing playing, even though "a" was
		// started twice.
		assertEquals(0, count(out, "[world]"));
	}

	@Test
	public void ignoresConsoleAndPlayerWithoutPermission() throws Exception {
		// The baseline has no input and no ticks. The console line has no slash, so it goes to the
		// console sender, which passes every permission check here, yet it must still print
		// nothing.
		assertEquals(run("none", 0), run("none", 41, "pcs smoke 4", "/pcs smoke 4", "/pcs smoke 4 infinite a", "/pcs remove a"));
	}
}
