// Minecraft server stand-in: a console, a scheduler, one world and one player there.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, BukkitScheduler, ConsoleCommandSender {
	private final Map<Integer, Runnable> tasks = new HashMap<>();
	private int lastId;
	private long now;
	private final Player player;

	public StandInServer(String... permissions) {
		// The world only prints each effect, as in "[world] SMOKE 4 at 8.0,64.0,-3.0", rather than
		// showing particles.
		Location spot = new Location((l, e, data) -> System.out.println("[world] " + e + " " + data + " at " + l), 8, 64, -3);
		player = new Player() {
			public Location getLocation() {
				return spot;
			}

			public void sendMessage(String message) {
				System.out.println("[player] " + message);
			}

			public boolean hasPermission(String name) {
				return Arrays.asList(permissions).contains(name);
			}
		};
		Bukkit.setServer(this);
	}

	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
		return plugin;
	}

	// Runs the player's line "/pcs smoke 4", or the console's "pcs smoke 4".
	public synchronized void chat(JavaPlugin plugin, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		plugin.getCommand(words[0]).execute(line.startsWith("/") ? player : this, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public synchronized void tick() {
		for (Runnable task : new ArrayList<>(tasks.values())) task.run();
		now++;
	}

	/**
	 * The plugin argument is ignored, where Bukkit records each task's owner. A task runs on ticks
	 * start, start+period and so on, and only while tick is being called.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = ++lastId;
		long start = now + delay;
		tasks.put(id, () -> {
			if (now >= start && (now - start) % period == 0) task.run();
		});
		return id;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	public void sendMessage(String message) {
		System.out.println("[console] " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	// Arguments: the plugin jar, then the player's permissions.
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(Arrays.copyOfRange(args, 1, args.length));
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
		ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
		timer.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.chat(plugin, in.nextLine());
		timer.shutdown();
		plugin.onDisable();
	}
}
