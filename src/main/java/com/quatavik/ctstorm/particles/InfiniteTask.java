/*
 * Repeats a particle effect at a fixed location for one player and registers each task by name in
 * a static map shared across instances. A three-state flag drives shutdown: creating a task with a
 * name already in use flags the previous one, and that task cancels itself on its next run rather
 * than at once.
 */
package com.quatavik.ctstorm.particles;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class InfiniteTask extends BukkitRunnable {

	private final JavaPlugin plugin;
	private final Effect e;
	private final Location l;
	private final Player p;
	private final String name;
	private final int blockId;
	/**
	 * Shared by all instances. A later task with the same name replaces and stops the earlier one.
	 */
	private static HashMap<String, InfiniteTask> tasks = new HashMap<String, InfiniteTask>();
	// 1 = running, 0 = stop requested, 2 = stopped
	private int canStillRun = 1;

	public InfiniteTask(JavaPlugin plugin, Effect e, Location l, Player p, String name, int blockId) {
		this.plugin = plugin;
		this.e = e;
		this.l = l;
		this.p = p;
		this.name = name;
		this.blockId = blockId;
		// put returns the prior task under this name, which is flagged to stop while the map now
		// points here.
		InfiniteTask old = tasks.put(this.getName(), this);
		if (old != null) old.setCanRun(0);
	}

	@Override
	public void run() {
		if (canStillRun == 1) {
			try {
				World w = l.getWorld();
				w.playEffect(l, e, blockId);
				// The confirmation is sent on every run, once per period, not only the first time.
				p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Succesfully spawned Infinite particle at your location");
			} catch (Exception e) {
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That particle does not exist!");
				return;
			}
		} else if (canStillRun == 0) {
			try {
				canStillRun = 2;
				cancel();
				return;
			} catch (Exception e) {
				return;
			}
		}
	}

	public String getName() {
		return name;
	}

	public static HashMap<String, InfiniteTask> getTasks() {
		return tasks;
	}

	public void remove() {
		// Unlike setting the flag, this cancels at once as well as dropping the map entry.
		tasks.remove(name);
		super.cancel();
	}

	public int getID() {
		return getTaskId();
	}
	public void setCanRun(int i) {
		canStillRun = i;
	}
}
