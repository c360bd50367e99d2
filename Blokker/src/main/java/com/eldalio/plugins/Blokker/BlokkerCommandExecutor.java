/*
 * Handles the /blokker command by branching first on the number of arguments and then on each
 * word, reading and changing the plugin's list modes, drop flags and block lists through the
 * Blokker instance passed in. Block-list changes always go through a plugin setter and are then
 * followed by saveList with that list's name. The four-argument forms store -1 as the data value,
 * and the listener counts -1 as matching any data. The five-argument forms store the exact data
 * given. Handled subcommands return true, and unmatched words fall through to false.
 */
package com.eldalio.plugins.Blokker;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor bound to one Blokker instance; apart from that reference it keeps no state, so list
 * modes, drop flags and block lists all live in the plugin and are read fresh on every call.
 */
public class BlokkerCommandExecutor implements CommandExecutor {
    /**
     * Shared plugin object whose getters and setters this class uses to read and change the list
     * state that the listener also consults.
     */
    private Blokker plugin;
    
    public BlokkerCommandExecutor(Blokker plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Takes a single pass over args: the count selects the form, args[0] selects the action,
     * args[1] selects the player or TNT rules, and for list edits args[2] selects add or remove.
     * Only branches that end in an explicit return true report the command as handled.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Any other command name routed to this executor skips all branches and returns false.
        if (cmd.getName().equalsIgnoreCase("blokker")) {
            // Single-word forms are info and help; any other single word matches neither branch
            // and ends at the final return false.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("info")) {
                    // playerList() is read as a mode flag where 1 means the whitelist is in force
                    // and 0 means the blacklist; with any other value this section prints nothing.
                    if (plugin.playerList() == 1) {
                        plugin.logPlayerMessage(sender, "===============================");
                        plugin.logPlayerMessage(sender, "Blokker player whitelist: ACTIVE");
                        // Only the list belonging to the active mode is printed, so entries in the
                        // inactive list stay hidden from info output.
                        plugin.logBlockList(sender, plugin.playerWhiteList());
                    } else if (plugin.playerList() == 0) {
                        plugin.logPlayerMessage(sender, "===============================");
                        plugin.logPlayerMessage(sender, "Blokker player blacklist: ACTIVE");
                        plugin.logBlockList(sender, plugin.playerBlackList());
                    }
                    
                    // The TNT section is checked separately from the player section, so the two
                    // modes can differ; for example, player whitelist and TNT blacklist both print
                    // their own section.
                    if (plugin.tntList() == 1) {
                        plugin.logPlayerMessage(sender, "===============================");
                        plugin.logPlayerMessage(sender, "Blokker TNT whitelist: ACTIVE");
                        plugin.logBlockList(sender, plugin.tntWhiteList());
                    } else if (plugin.tntList() == 0) {
                        plugin.logPlayerMessage(sender, "===============================");
                        plugin.logPlayerMessage(sender, "Blokker TNT blacklist: ACTIVE");
                        plugin.logBlockList(sender, plugin.tntBlackList());
                    }
                    // A closing separator is printed even when neither mode matched 0 or 1, so the
                    // output can be just this line.
                    plugin.logPlayerMessage(sender, "===============================");
                    return true;
                } else if (args[0].equalsIgnoreCase("help")) {
                    plugin.logPlayerMessage(sender, "===============================");
                    plugin.logPlayerHelp(sender, "/blokker info",
                            "Shows blocks currently in Blokker lists.");
                    
                    // Each help entry is passed as a command pattern plus a description; the
                    // bracketed words list the long and short spellings accepted in args[0].
                    plugin.logPlayerHelp(sender, "/blokker [toggle/t] <player/tnt>",
                            "Switches between whitelisting and blacklisting");
                    
                    plugin.logPlayerHelp(sender, "/blokker [whitelist/w] <player/tnt> add (block ID)",
                            "Adds block to givevn whitelist.");
                    plugin.logPlayerHelp(sender, "/blokker [whitelist/w] <player/tnt> add (block ID) (block data)",
                            "Adds block to given whitelist with given data.");
                    
                    plugin.logPlayerHelp(sender, "/blokker [whitelist/w] <player/tnt> remove (block ID)",
                            "Removes block from given whitelist.");
                    plugin.logPlayerHelp(sender, "/blokker [whitelist/w] <player/tnt> remove (block ID) (block data)",
                            "Removes block from given whitelist with given data.");
                    
                    plugin.logPlayerHelp(sender, "/blokker [blacklist/b] <player/tnt> add (block ID)",
                            "Adds block to givevn blacklist.");
                    plugin.logPlayerHelp(sender, "/blokker [blacklist/b] <player/tnt> add (block ID) (block data)",
                            "Adds block to given blacklist with given data.");
                    
                    plugin.logPlayerHelp(sender, "/blokker [blacklist/b] <player/tnt> remove (block ID)",
                            "Removes block from given blacklist.");
                    plugin.logPlayerHelp(sender, "/blokker [blacklist/b] <player/tnt> remove (block ID) (block data)",
                            "Removes block from given blacklist with given data.");
                    return true;
                }
            } else if (args.length == 2) {
                // Three spellings select the mode toggle; the short "t" here is checked against
                // args[0] only, so it does not clash with the "t" accepted for TNT in args[1].
                if (args[0].equalsIgnoreCase("togglelist") || args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("t")) {
                    // Here "p" and "t" are accepted as short forms, unlike the list-editing forms
                    // below, which take only the full words player and tnt.
                    if (args[1].equalsIgnoreCase("player") || args[1].equalsIgnoreCase("p")) {
                        // Reads the mode once and flips it, so 0 becomes 1 and 1 becomes 0.
                        int mode = plugin.playerList();
                        if (mode == 0) {
                            plugin.setPlayerList(1);
                            plugin.logPlayerMessage(sender, "Player whitelist enabled!");
                        } else if (mode == 1) {
                            plugin.setPlayerList(0);
                            plugin.logPlayerMessage(sender, "Player blacklist enabled!");
                        }
                        // True is returned even when the stored mode was neither 0 nor 1; in that
                        // case nothing changes and no message is sent.
                        return true;
                    } else if (args[1].equalsIgnoreCase("tnt") || args[1].equalsIgnoreCase("t")) {
                        // The TNT mode is toggled the same way as the player mode, but it is
                        // stored through its own getter and setter, so it is independent of the
                        // player mode.
                        int mode = plugin.tntList();
                        if (mode == 0) {
                            plugin.setTntList(1);
                            plugin.logPlayerMessage(sender, "TNT whitelist enabled!");
                        } else if (mode == 1) {
                            plugin.setTntList(0);
                            plugin.logPlayerMessage(sender, "TNT blacklist enabled!");
                        }
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("dropblocks") || args[0].equalsIgnoreCase("drop") || args[0].equalsIgnoreCase("d")) {
                    if (args[1].equalsIgnoreCase("player") || args[1].equalsIgnoreCase("p")) {
                        // Flips the boolean: if blocks broken by players currently drop items,
                        // they stop dropping, and the reverse.
                        boolean dropsItems = plugin.playerDropsItems();
                        if (dropsItems) {
                            // The flag is changed only through the setter; this method saves
                            // nothing itself.
                            plugin.setPlayerDropsItems(false);
                            plugin.logPlayerMessage(sender, "Blocks destroyed by player will not drop items.");
                        } else if (!dropsItems) {
                            plugin.setPlayerDropsItems(true);
                            plugin.logPlayerMessage(sender, "Blocks destroyed by player will drop items!");
                        }
                        return true;
                    } else if (args[1].equalsIgnoreCase("tnt") || args[1].equalsIgnoreCase("t")) {
                        // The TNT drop flag is separate from the player flag; the listener reads
                        // it when handling explosions.
                        boolean dropsItems = plugin.tntDropsItems();
                        if (dropsItems) {
                            plugin.setTntDropsItems(false);
                            plugin.logPlayerMessage(sender, "Blocks destroyed by TNT will not drop items.");
                        } else if (!dropsItems) {
                            plugin.setTntDropsItems(true);
                            plugin.logPlayerMessage(sender, "Blocks destroyed by TNT will drop items!");
                        }
                        return true;
                    }
                } else {
                    // Reached only when args[0] is none of the toggle or drop spellings. If
                    // args[0] matched but args[1] was not recognised, no message is shown and the
                    // method returns false.
                    plugin.logPlayerError(sender, "Impromper two argument usage. /blokker toggle <player/tnt>");
                }
                
            } else if (args.length == 4) {
                // Four-word forms add or remove a block ID with the wildcard data -1. Here args[1]
                // must be exactly player or tnt in any case; "p" and "t" are not accepted.
                if (args[0].equalsIgnoreCase("whitelist") || args[0].equalsIgnoreCase("w")) {
                    if (args[1].equalsIgnoreCase("player")) {
                        // The list is fetched once and used for both the membership check and the
                        // add or remove, so both steps work on the same list object.
                        List<List<Integer>> playerWhiteList = plugin.playerWhiteList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt;
                            try {
                                // parseInt throws NumberFormatException for text such as "abc" and
                                // for values outside the int range such as "3000000000". The catch
                                // then reports the error, and the list is left unchanged and not
                                // saved.
                                newInt = Integer.parseInt(args[3]);
                                // Looks for an entry with this ID and data -1. If one already
                                // exists, nothing is added or saved, which keeps duplicate entries
                                // out of the list.
                                if (!plugin.listContainsBlock(newInt, -1, playerWhiteList)) {
                                    // The list returned by addBlockToList is stored through the
                                    // setter before saving, so the plugin's copy is updated first.
                                    plugin.setPlayerWhiteList(plugin.addBlockToList(newInt, -1, playerWhiteList));
                                    // saveList gets only the list's name, not the list itself, so
                                    // the name must match the list that was just set; here that is
                                    // the player whitelist.
                                    plugin.saveList("playerWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block added to player whitelist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            // True is returned for success, duplicates and parse errors alike,
                            // because each case already sent the sender its own message.
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                // A four-word remove only matches an entry stored with data -1.
                                // For example, an entry stored as ID 35 with data 14 must be
                                // removed with the five-word form.
                                if (plugin.listContainsBlock(newInt, -1, playerWhiteList)) {
                                    plugin.setPlayerWhiteList(plugin.removeBlockFromList(newInt, -1, playerWhiteList));
                                    plugin.saveList("playerWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from player whitelist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("tnt")) {
                        // TNT whitelist edits follow the same check, set and save order as the
                        // player whitelist, but act on the list the listener reads for explosions.
                        List<List<Integer>> tntWhiteList = plugin.tntWhiteList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (!plugin.listContainsBlock(newInt, -1, tntWhiteList)) {
                                    plugin.setTntWhiteList(plugin.addBlockToList(newInt, -1, tntWhiteList));
                                    // The saved name matches the TNT whitelist, which is the list
                                    // just replaced by the setter.
                                    plugin.saveList("tntWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block added to tnt whitelist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (plugin.listContainsBlock(newInt, -1, tntWhiteList)) {
                                    // removeBlockFromList returns the list to store, and that
                                    // returned list goes through the setter before it is saved.
                                    plugin.setTntWhiteList(plugin.removeBlockFromList(newInt, -1, tntWhiteList));
                                    plugin.saveList("tntWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from tnt whitelist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    }
                } else if (args[0].equalsIgnoreCase("blacklist") || args[0].equalsIgnoreCase("b")) {
                    if (args[1].equalsIgnoreCase("player")) {
                        // The player blacklist is edited here regardless of which player mode is
                        // active, so edits to the inactive list are kept for when it is toggled
                        // on.
                        List<List<Integer>> playerBlackList = plugin.playerBlackList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (!plugin.listContainsBlock(newInt, -1, playerBlackList)) {
                                    plugin.setPlayerBlackList(plugin.addBlockToList(newInt, -1, playerBlackList));
                                    // The name passed to the save matches the list just set; a
                                    // wrong name here would save a different list than the one
                                    // changed.
                                    plugin.saveList("playerBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block added to player blacklist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (plugin.listContainsBlock(newInt, -1, playerBlackList)) {
                                    plugin.setPlayerBlackList(plugin.removeBlockFromList(newInt, -1, playerBlackList));
                                    plugin.saveList("playerBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from player blacklist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("tnt")) {
                        // The TNT blacklist is used by the listener when the TNT mode is 0: blocks
                        // listed here survive explosions.
                        List<List<Integer>> tntBlackList = plugin.tntBlackList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (!plugin.listContainsBlock(newInt, -1, tntBlackList)) {
                                    plugin.setTntBlackList(plugin.addBlockToList(newInt, -1, tntBlackList));
                                    plugin.saveList("tntBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block added to tnt blacklist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                if (plugin.listContainsBlock(newInt, -1, tntBlackList)) {
                                    // The entry with data -1 is removed and the TNT blacklist is
                                    // saved, in the same order as every other edit.
                                    plugin.setTntBlackList(plugin.removeBlockFromList(newInt, -1, tntBlackList));
                                    plugin.saveList("tntBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from tnt blacklist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    }
                }
            } else if (args.length == 5) {
                // Five-word forms take an explicit data value in args[4], so entries match only
                // that exact ID and data pair instead of the -1 wildcard.
                if (args[0].equalsIgnoreCase("whitelist") || args[0].equalsIgnoreCase("w")) {
                    if (args[1].equalsIgnoreCase("player")) {
                        List<List<Integer>> playerWhiteList = plugin.playerWhiteList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt, newInt2;
                            try {
                                // Both numbers are parsed before any change. If either one fails,
                                // the same message is sent and the list is not touched.
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                // The check uses the exact pair; for example, "/blokker w player
                                // add 35 14" looks for ID 35 with data 14. An existing 35 with -1
                                // is a different pair in this call.
                                if (!plugin.listContainsBlock(newInt, newInt2, playerWhiteList)) {
                                    // The exact ID and data pair is appended and stored through
                                    // the setter, then saved by name.
                                    plugin.setPlayerWhiteList(plugin.addBlockToList(newInt, newInt2, playerWhiteList));
                                    plugin.saveList("playerWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block added to player whitelist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                // Removal needs an entry with exactly this ID and data; an entry
                                // with -1 for the same ID is not a match for this form.
                                if (plugin.listContainsBlock(newInt, newInt2, playerWhiteList)) {
                                    plugin.setPlayerWhiteList(plugin.removeBlockFromList(newInt, newInt2, playerWhiteList));
                                    plugin.saveList("playerWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from player whitelist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("tnt")) {
                        // The TNT whitelist with explicit data uses the same parse, check, set and
                        // save steps as the player form.
                        List<List<Integer>> tntWhiteList = plugin.tntWhiteList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                if (!plugin.listContainsBlock(newInt, newInt2, tntWhiteList)) {
                                    plugin.setTntWhiteList(plugin.addBlockToList(newInt, newInt2, tntWhiteList));
                                    plugin.saveList("tntWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block added to tnt whitelist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                // Only the exact pair is removed; entries with other data values
                                // for the same block ID stay in the list.
                                if (plugin.listContainsBlock(newInt, newInt2, tntWhiteList)) {
                                    plugin.setTntWhiteList(plugin.removeBlockFromList(newInt, newInt2, tntWhiteList));
                                    plugin.saveList("tntWhiteList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from tnt whitelist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    }
                } else if (args[0].equalsIgnoreCase("blacklist") || args[0].equalsIgnoreCase("b")) {
                    if (args[1].equalsIgnoreCase("player")) {
                        List<List<Integer>> playerBlackList = plugin.playerBlackList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                if (!plugin.listContainsBlock(newInt, newInt2, playerBlackList)) {
                                    // The new pair goes into the player blacklist, so in blacklist
                                    // mode this exact ID and data are blocked while other data
                                    // values of the same ID are not.
                                    plugin.setPlayerBlackList(plugin.addBlockToList(newInt, newInt2, playerBlackList));
                                    plugin.saveList("playerBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block added to player blacklist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                if (plugin.listContainsBlock(newInt, newInt2, playerBlackList)) {
                                    plugin.setPlayerBlackList(plugin.removeBlockFromList(newInt, newInt2, playerBlackList));
                                    plugin.saveList("playerBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from player blacklist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    } else if (args[1].equalsIgnoreCase("tnt")) {
                        // The TNT blacklist with exact data changes which exploded blocks survive,
                        // again matched against the pair.
                        List<List<Integer>> tntBlackList = plugin.tntBlackList();
                        if (args[2].equalsIgnoreCase("add")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                if (!plugin.listContainsBlock(newInt, newInt2, tntBlackList)) {
                                    plugin.setTntBlackList(plugin.addBlockToList(newInt, newInt2, tntBlackList));
                                    plugin.saveList("tntBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block added to tnt blacklist with default data!");
                                } else {
                                    plugin.logPlayerError(sender, "List already contains specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        } else if (args[2].equalsIgnoreCase("remove")) {
                            Integer newInt, newInt2;
                            try {
                                newInt = Integer.parseInt(args[3]);
                                newInt2 = Integer.parseInt(args[4]);
                                if (plugin.listContainsBlock(newInt, newInt2, tntBlackList)) {
                                    // The updated TNT blacklist is stored and then saved by name,
                                    // the same order as every other edit.
                                    plugin.setTntBlackList(plugin.removeBlockFromList(newInt, newInt2, tntBlackList));
                                    plugin.saveList("tntBlackList");
                                    plugin.logPlayerMessage(sender, "Specified block removed from tnt blacklist!");
                                } else {
                                    plugin.logPlayerError(sender, "List does not contain specified block!");
                                }
                            } catch (NumberFormatException e) {
                                plugin.logPlayerError(sender, "The final argument was not a valid block ID!");
                            }
                            return true;
                        }
                    }
                }
            } else {
                // Catches argument counts of zero, three, or six and more; after this message the
                // method returns false.
                plugin.logPlayerError(sender, "Proper usage: /blokker info OR /blokker <whitelist/blacklist> <player/tnt> <add/remove> (block id)");
            }
        }
        
        // Every path without an explicit return true ends here, and Bukkit treats false as an
        // unhandled command.
        return false;
    }
}
