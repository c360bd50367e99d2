/*
 * Turns the /blokker command into reads and edits of the plugin's four block lists and its two
 * list-mode flags. onCommand first checks the command name, then branches on the argument count:
 * one word shows the lists or the help, two toggle a mode between 0 and 1, and four or five add or
 * remove a block ID with a data value. Every edit follows the same order: the plugin's contains
 * check, then its add or remove helper, then the matching setter, then saveList with the list's
 * name. The executor keeps no state besides the plugin reference.
 */
package com.eldalio.plugins.Blokker;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

///////////////////////////////////////////
//////Class handles plugin commands/////////
////////////////////////////////////////////////////////////////////////////////////////
/////////////Many nested if statements//////////////////////////////////////////////////
/////////////////Might consider using switch statements?////////////////////////////////
////////////////////////////////////////////////////////////////////////////////////////
public class BlokkerCommandExecutor implements CommandExecutor{
	/**
	 * Set once in the constructor; every list read, edit, save and message goes through it.
	 */
	private Blokker plugin;

	public BlokkerCommandExecutor(Blokker plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returns true once a recognised subcommand has run, even if it only reported an error to the
	 * sender. Any path that drops out of the branches reaches the final false, which Bukkit treats
	 * as a usage error for the command.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Handle commands!
		if (cmd.getName().equalsIgnoreCase("blokker")) {
			// if args.length == 1, check for info command
			if (args.length == 1) {
				// Prints the four lists in a fixed order (player whitelist, tnt whitelist, player
				// blacklist, tnt blacklist), each under its own header and separated by ruler
				// lines. The lists are only read here, never changed.
				if (args[0].equalsIgnoreCase("info")) {
					plugin.logPlayerMessage(sender,"===============================");
					plugin.logPlayerMessage(sender,"Blokker player whitelist:");
					plugin.logBlockList(sender,plugin.playerWhiteList());
					plugin.logPlayerMessage(sender,"===============================");
					plugin.logPlayerMessage(sender,"Blokker tnt whitelist:");
					plugin.logBlockList(sender,plugin.tntWhiteList());
					plugin.logPlayerMessage(sender,"===============================");
					plugin.logPlayerMessage(sender,"Blokker player blacklist:");
					plugin.logBlockList(sender,plugin.playerBlackList());
					plugin.logPlayerMessage(sender,"===============================");
					plugin.logPlayerMessage(sender,"Blokker tnt blacklist:");
					plugin.logBlockList(sender,plugin.tntBlackList());
					plugin.logPlayerMessage(sender,"===============================");
					return true;
				}
			
				else if (args[0].equalsIgnoreCase("help")) {
					// Help text only. Each add and remove form appears twice, once with an ID
					// alone and once with an ID and data, matching the four- and five-argument
					// branches below.
					plugin.logPlayerMessage(sender,"===============================");
					plugin.logPlayerHelp(sender,"/blokker info","Shows blocks currently in Blokker lists.");
					plugin.logPlayerHelp(sender,"/blokker [toggle/t] <player/tnt>","Switches between whitelisting and blacklisting");
					plugin.logPlayerHelp(sender,"/blokker [whitelist/w] <player/tnt> add (block ID)","Adds block to givevn whitelist.");
					plugin.logPlayerHelp(sender,"/blokker [whitelist/w] <player/tnt> add (block ID) (block data)","Adds block to given whitelist with given data.");
					plugin.logPlayerHelp(sender,"/blokker [whitelist/w] <player/tnt> remove (block ID)","Removes block from given whitelist.");
					plugin.logPlayerHelp(sender,"/blokker [whitelist/w] <player/tnt> remove (block ID) (block data)","Removes block from given whitelist with given data.");
					plugin.logPlayerHelp(sender,"/blokker [blacklist/b] <player/tnt> add (block ID)","Adds block to givevn blacklist.");
					plugin.logPlayerHelp(sender,"/blokker [blacklist/b] <player/tnt> add (block ID) (block data)","Adds block to given blacklist with given data.");
					plugin.logPlayerHelp(sender,"/blokker [blacklist/b] <player/tnt> remove (block ID)","Removes block from given blacklist.");
					plugin.logPlayerHelp(sender,"/blokker [blacklist/b] <player/tnt> remove (block ID) (block data)","Removes block from given blacklist with given data.");
					return true;
				}
			}
		
			// if args.length == 2, check for a toggle command
			else if (args.length == 2) {
				// Three spellings select the toggle. The second word accepts player or p and tnt
				// or t, so /blokker t t toggles the TNT mode.
				if (args[0].equalsIgnoreCase("togglelist") || args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("t")) {
					if (args[1].equalsIgnoreCase("player") || args[1].equalsIgnoreCase("p")) {
						// Flips the mode: 0 becomes 1 (whitelist) and 1 becomes 0 (blacklist). For
						// example, a value of 1 read here leads to setPlayerList(0) and the
						// blacklist message. Any other value is left unchanged and nothing is
						// printed.
						int mode = plugin.playerList();
						if (mode == 0) {
							plugin.setPlayerList(1);
							plugin.logPlayerMessage(sender,"Player whitelist enabled!");
						}
						else if (mode == 1) {
							plugin.setPlayerList(0);
							plugin.logPlayerMessage(sender,"Player blacklist enabled!");
						}
						// Returns true even when the stored value was neither 0 nor 1 and nothing
						// changed.
						return true;
					}
					else if (args[1].equalsIgnoreCase("tnt") || args[1].equalsIgnoreCase("t")) {
						// Same flip for the TNT mode, read with tntList and written with
						// setTntList.
						int mode = plugin.tntList();
						if (mode == 0) {
							plugin.setTntList(1);
							plugin.logPlayerMessage(sender,"TNT whitelist enabled!");
						}
						else if (mode == 1) {
							plugin.setTntList(0);
							plugin.logPlayerMessage(sender,"TNT blacklist enabled!");
						}
						return true;
					}
				}
				else {
					// Reached only when the first word is not a toggle spelling. A toggle with an
					// unknown second word, such as /blokker t foo, skips this message and ends at
					// the final false.
					plugin.logPlayerError(sender,"Impromper two argument usage. /blokker toggle <player/tnt>");
				}
			}
		
			// if args.length == 4, check for add/remove commands
			else if (args.length == 4) {
			
				////WHITELIST COMMANDS\\\\
				if (args[0].equalsIgnoreCase("whitelist") || args[0].equalsIgnoreCase("w")) {
					// Unlike the toggle branch, only the full words player and tnt are accepted
					// here, though whitelist may be shortened to w.
					if (args[1].equalsIgnoreCase("player")) {
						// Fetched once and passed to both the contains check and the add or remove
						// helper, so both work on the same list.
						List<List<Integer>> playerWhiteList = plugin.playerWhiteList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								// Integer.parseInt throws NumberFormatException for text such as
								// stone and for values beyond int range such as 3000000000. Either
								// case lands in the catch below before any list is touched.
								Integer newInt = Integer.parseInt(args[3]);
								// With four arguments the data value is always -1, and the
								// listener treats a -1 entry as matching that block ID with any
								// data. Checking first keeps the same (ID, -1) pair from being
								// added twice.
								if (!plugin.listContainsBlock(newInt,-1,playerWhiteList)) {
									// The list returned by addBlockToList is stored through the
									// setter. saveList is called only afterwards, and it is given
									// the list's name rather than the list itself.
									plugin.setPlayerWhiteList(plugin.addBlockToList(newInt,-1,playerWhiteList));
									plugin.saveList("playerWhiteList");
									plugin.logPlayerMessage(sender,"Specified block added to player whitelist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								// Parse failures are reported to the sender but still end in the
								// return true below.
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							// Every outcome of an add, whether added, duplicate or unparsable,
							// returns true.
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								// Removal runs only when the pair is present. Otherwise the sender
								// is told, and the list and the saved data are left alone.
								if(plugin.listContainsBlock(newInt,-1,playerWhiteList)) {
									plugin.setPlayerWhiteList(plugin.removeBlockFromList(newInt,-1,playerWhiteList));
									plugin.saveList("playerWhiteList");
									plugin.logPlayerMessage(sender,"Specified block removed from player whitelist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("tnt")) {
						// The tnt branches repeat the player logic, using the tnt whitelist getter
						// and setter and passing the name tntWhiteList to saveList.
						List<List<Integer>> tntWhiteList = plugin.tntWhiteList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if (!plugin.listContainsBlock(newInt,-1,tntWhiteList)) {
									plugin.setTntWhiteList(plugin.addBlockToList(newInt,-1,tntWhiteList));
									plugin.saveList("tntWhiteList");
									plugin.logPlayerMessage(sender,"Specified block added to tnt whitelist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if(plugin.listContainsBlock(newInt,-1,tntWhiteList)) {
									plugin.setTntWhiteList(plugin.removeBlockFromList(newInt,-1,tntWhiteList));
									plugin.saveList("tntWhiteList");
									plugin.logPlayerMessage(sender,"Specified block removed from tnt whitelist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
				}
			
				////BLACKLIST COMMANDS\\\\
				else if (args[0].equalsIgnoreCase("blacklist") || args[0].equalsIgnoreCase("b")) {
					// Blacklist branches mirror the whitelist ones, accepting blacklist or b. They
					// differ only in which getter, setter and saveList name they use.
					if (args[1].equalsIgnoreCase("player")) {
						List<List<Integer>> playerBlackList = plugin.playerBlackList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if (!plugin.listContainsBlock(newInt,-1,playerBlackList)) {
									plugin.setPlayerBlackList(plugin.addBlockToList(newInt,-1,playerBlackList));
									plugin.saveList("playerBlackList");
									plugin.logPlayerMessage(sender,"Specified block added to player blacklist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if(plugin.listContainsBlock(newInt,-1,playerBlackList)) {
									plugin.setPlayerBlackList(plugin.removeBlockFromList(newInt,-1,playerBlackList));
									plugin.saveList("playerBlackList");
									plugin.logPlayerMessage(sender,"Specified block removed from player blacklist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("tnt")) {
						// The tnt blacklist is read, replaced and saved under the name
						// tntBlackList.
						List<List<Integer>> tntBlackList = plugin.tntBlackList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if (!plugin.listContainsBlock(newInt,-1,tntBlackList)) {
									plugin.setTntBlackList(plugin.addBlockToList(newInt,-1,tntBlackList));
									plugin.saveList("tntBlackList");
									plugin.logPlayerMessage(sender,"Specified block added to tnt blacklist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								if(plugin.listContainsBlock(newInt,-1,tntBlackList)) {
									plugin.setTntBlackList(plugin.removeBlockFromList(newInt,-1,tntBlackList));
									plugin.saveList("tntBlackList");
									plugin.logPlayerMessage(sender,"Specified block removed from tnt blacklist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
				}
			}
		
			// if args.length == 5, also check for add/remove commands, but these will have block data
			else if (args.length == 5) {
			
				////WHITELIST COMMANDS\\\\
				if (args[0].equalsIgnoreCase("whitelist") || args[0].equalsIgnoreCase("w")) {
					// Five arguments take the data value from args[4] instead of -1; otherwise
					// these branches match the four-argument ones.
					if (args[1].equalsIgnoreCase("player")) {
						List<List<Integer>> playerWhiteList = plugin.playerWhiteList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								// Both numbers must parse. If either fails, for example /blokker w
								// player add 35 red, the same block ID error is shown.
								Integer newInt2 = Integer.parseInt(args[4]);
								// For /blokker w player add 35 14, the pair (35, 14) is both the
								// one checked and the one stored.
								if (!plugin.listContainsBlock(newInt,newInt2,playerWhiteList)) {
									plugin.setPlayerWhiteList(plugin.addBlockToList(newInt,newInt2,playerWhiteList));
									plugin.saveList("playerWhiteList");
									plugin.logPlayerMessage(sender,"Specified block added to player whitelist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if(plugin.listContainsBlock(newInt,newInt2,playerWhiteList)) {
									plugin.setPlayerWhiteList(plugin.removeBlockFromList(newInt,newInt2,playerWhiteList));
									plugin.saveList("playerWhiteList");
									plugin.logPlayerMessage(sender,"Specified block removed from player whitelist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("tnt")) {
						// Same five-argument handling for the tnt whitelist.
						List<List<Integer>> tntWhiteList = plugin.tntWhiteList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if (!plugin.listContainsBlock(newInt,newInt2,tntWhiteList)) {
									plugin.setTntWhiteList(plugin.addBlockToList(newInt,newInt2,tntWhiteList));
									plugin.saveList("tntWhiteList");
									plugin.logPlayerMessage(sender,"Specified block added to tnt whitelist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if(plugin.listContainsBlock(newInt,newInt2,tntWhiteList)) {
									plugin.setTntWhiteList(plugin.removeBlockFromList(newInt,newInt2,tntWhiteList));
									plugin.saveList("tntWhiteList");
									plugin.logPlayerMessage(sender,"Specified block removed from tnt whitelist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
				}
			
				////BLACKLIST COMMANDS\\\\
				else if (args[0].equalsIgnoreCase("blacklist") || args[0].equalsIgnoreCase("b")) {
					// Five-argument blacklist handling for player, then tnt below, with the same
					// parse, check, set and save order.
					if (args[1].equalsIgnoreCase("player")) {
						List<List<Integer>> playerBlackList = plugin.playerBlackList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if (!plugin.listContainsBlock(newInt,newInt2,playerBlackList)) {
									plugin.setPlayerBlackList(plugin.addBlockToList(newInt,newInt2,playerBlackList));
									plugin.saveList("playerBlackList");
									plugin.logPlayerMessage(sender,"Specified block added to player blacklist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if(plugin.listContainsBlock(newInt,newInt2,playerBlackList)) {
									plugin.setPlayerBlackList(plugin.removeBlockFromList(newInt,newInt2,playerBlackList));
									plugin.saveList("playerBlackList");
									plugin.logPlayerMessage(sender,"Specified block removed from player blacklist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
					else if (args[1].equalsIgnoreCase("tnt")) {
						// The tnt blacklist again, with the data value taken from args[4].
						List<List<Integer>> tntBlackList = plugin.tntBlackList();
						if (args[2].equalsIgnoreCase("add")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if (!plugin.listContainsBlock(newInt,newInt2,tntBlackList)) {
									plugin.setTntBlackList(plugin.addBlockToList(newInt,newInt2,tntBlackList));
									plugin.saveList("tntBlackList");
									plugin.logPlayerMessage(sender,"Specified block added to tnt blacklist with default data!");
								}
								else {
									plugin.logPlayerError(sender,"List already contains specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
						else if (args[2].equalsIgnoreCase("remove")) {
							try {
								Integer newInt = Integer.parseInt(args[3]);
								Integer newInt2 = Integer.parseInt(args[4]);
								if(plugin.listContainsBlock(newInt,newInt2,tntBlackList)) {
									plugin.setTntBlackList(plugin.removeBlockFromList(newInt,newInt2,tntBlackList));
									plugin.saveList("tntBlackList");
									plugin.logPlayerMessage(sender,"Specified block removed from tnt blacklist!");
								}
								else {
									plugin.logPlayerError(sender,"List does not contain specified block!");
								}
							} catch (NumberFormatException e) {
								plugin.logPlayerError(sender,"The final argument was not a valid block ID!");
							}
							return true;
						}
					}
				}
			}
		
			else {
				// Reached only for argument counts other than 1, 2, 4 and 5, such as none or
				// three. An unknown word given with an accepted count prints nothing here and ends
				// at the false below.
				plugin.logPlayerError(sender,"Proper usage: /blokker info OR /blokker <whitelist/blacklist> <player/tnt> <add/remove> (block id)");
			}
		}
		// Also reached after the usage error above and for any command whose name is not blokker.
		return false; 
	}
}
