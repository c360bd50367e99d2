// Stand-in for the Bukkit API: runs a plugin's command; false means wrong usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
