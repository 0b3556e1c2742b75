// Bukkit API stand-in.
package org.bukkit;

public enum Effect {
	/**
	 * Only four of Bukkit's effect constants exist here.
	 */
	SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK
}
