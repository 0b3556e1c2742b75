// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Only two of Bukkit's Server methods.
 */
public interface Server {
	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();
}
