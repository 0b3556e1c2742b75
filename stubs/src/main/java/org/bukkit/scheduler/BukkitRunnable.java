// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public abstract class BukkitRunnable implements Runnable {
	private int taskId;

	public int getTaskId() {
		return taskId;
	}

	// Called by the scheduler.
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void cancel() {
		Bukkit.getServer().getScheduler().cancelTask(taskId);
	}
}
