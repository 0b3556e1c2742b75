/*
 * Plugin entry point. The constructor publishes itself as a static instance for Command to reach,
 * onEnable logs a banner and binds the pcs command, and the two task methods start or stop named
 * InfiniteTask runs.
 */
package com.quatavik.ctstorm.particles;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	@Override
	public void onEnable() {
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		String bar = "===============";
		console.sendMessage(bar);
		console.sendMessage(ChatColor.GREEN + "ParticleSpawn+" + ChatColor.YELLOW + "ver " + getDescription().getVersion() + ChatColor.GREEN +"enabled!");
		console.sendMessage(bar);
		getCommand("pcs").setExecutor(new Command(this));
	}

	@Override
	public void onDisable() {
		ConsoleCommandSender console = Bukkit.getConsoleSender();
		String bar = "===============";
		console.sendMessage(bar);
		console.sendMessage(ChatColor.GREEN + "ParticleSpawn+" + ChatColor.YELLOW + "ver " + getDescription().getVersion() + ChatColor.GREEN +"disabled!");
		console.sendMessage(bar);
	}

	public Main() {
		instance = this;
	}

	public static Main getInstance() {return instance;}

	public void startTask(Player p, Location l, Effect e, String name, int block) {
		// Runs at once, then every 20 ticks, about once a second at the normal tick rate; a name
		// already in use is taken over by the constructor.
		new InfiniteTask(this, e, l, p, name, block).runTaskTimer(this, 0L, 20L);
	}

	public String removeTask(String name) {
		// Removing from the map first frees the name for a new task right away, even while the old
		// one is still scheduled.
		InfiniteTask t = InfiniteTask.getTasks().remove(name);
		if (t == null) {
			return ChatColor.RED + "" + ChatColor.BOLD + "There is no task with that name!";
		} else {
			// This only flags the task. It stops on its next run, up to one
			// period later.
			t.setCanRun(0);
			return ChatColor.GREEN + "" + ChatColor.BOLD + "Succesfully removed task with that name!";
		}
	}
}
