// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId;

	/**
	 * Gives 0 when unscheduled; Bukkit throws IllegalStateException.
	 */
	public int getTaskId() {
		return taskId;
	}

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		taskId = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, period);
	}

	public void cancel() {
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
