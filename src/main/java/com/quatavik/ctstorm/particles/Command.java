/*
 * Handles the pcs command for players with the ctstorm.particles permission. Two arguments either
 * remove a named repeating task or play an effect once at the player's location; an "infinite"
 * third argument starts a named repeating task there. Effect names are upper-cased first, so
 * "smoke" looks up SMOKE.
 */
package com.quatavik.ctstorm.particles;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Command implements CommandExecutor{
	Main pl;

	public Command(Main plugin) {
		pl = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		// The console and senders without the permission get no reply. Returning true stops Bukkit from printing
		// the usage text.
		if (!(sender instanceof Player) || !(sender.hasPermission("ctstorm.particles"))) return true;

		Player p = (Player) sender;
		Location l = p.getLocation();
		if (args.length == 2 && args[0].equalsIgnoreCase("remove")) {
			String name = args[1];
			String msg = Main.getInstance().removeTask(name);
			p.sendMessage(msg);
			return true;
		} else if (args.length == 2 && !(args[0].equalsIgnoreCase("remove"))) {
			try {
				// Any failure, such as an unknown effect name or a non-numeric second argument,
				// lands in the catch and gets the same reply.
				final Effect e = Effect.valueOf(args[0].toUpperCase());
				World w = l.getWorld();
				int block = Integer.parseInt(args[1]);
				w.playEffect(l, e, block);
				p.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Succesfully Spawned particle at your location!");
				return true;
			} catch (Exception e) {
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That particle does not exist!");
				return true;
			}
		} else {
			if (args.length >= 3 && args[2].equalsIgnoreCase("infinite")) {
				try {
					final Effect e = Effect.valueOf(args[0].toUpperCase());
					// The fourth argument names the task; with only three arguments this read
					// throws and the catch replies.
					String name = args[3];
					int block = Integer.parseInt(args[1]);
					Main.getInstance().startTask(p, l, e, name, block);
					return true;
				} catch (Exception e) {
					p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "That particle does not exist!");
					return true;
				}
			}
		}
		// Any other argument shape falls through with no reply.
		return true;
	}
}
