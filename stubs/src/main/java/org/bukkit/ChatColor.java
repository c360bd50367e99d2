// Stand-in for the Bukkit API: the chat colours that Blokker uses, each the section sign and its code.
package org.bukkit;

public enum ChatColor {
	DARK_AQUA('3'), GOLD('6'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** Takes the colour codes out of a message, as a plain console shows it. */
	public static String stripColor(String message) {
		return message.replaceAll("\u00a7[0-9a-fk-or]", "");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
