/*
 * A Bukkit plugin that keeps four block lists, two integer list modes and two drop flags in static
 * fields and mirrors them in the plugin config. On enable it registers a listener and a command
 * executor, seeds config defaults, then reads every value back into the fields. Each list entry is
 * a list of integers: element 0 is a block id and elements 1 onward are data values, where -1 is
 * shown as "all". The add and remove helpers edit a list in place, and saveList writes one named
 * list back to disk, while mode and flag setters save at once.
 */
package com.eldalio.plugins.Blokker;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Blokker extends JavaPlugin{
	/**
	 * Static, so every instance and any code holding the class shares one copy; onEnable replaces
	 * these empty lists with the lists read from config.
	 */
	public static List<List<Integer>> playerWhiteList = new ArrayList<List<Integer>>();		
	public static List<List<Integer>> tntWhiteList = new ArrayList<List<Integer>>();	
	public static List<List<Integer>> playerBlackList = new ArrayList<List<Integer>>();	
	public static List<List<Integer>> tntBlackList = new ArrayList<List<Integer>>();		
	public static int playerList;
	public static int tntList;
	public static boolean playerDropsItems;
	public static boolean tntDropsItems;
	
	@Override
	public void onEnable() {

		//register events		
		getServer().getPluginManager().registerEvents(
									new BlokkerListener(this), this);
								
		// Bukkit's getCommand returns null when the command is not declared in plugin.yml, so the
		// catch logs the problem and lets the lists and settings still load.
		try {								
			//register command		
			this.getCommand("blokker").setExecutor(new BlokkerCommandExecutor(this));		
				
		} catch (NullPointerException e) {  		
    		getLogger().log(
    				Level.SEVERE,"Commands improperly defined in plugin.yml! File may be corrupted.");
		}	
		
		// Must run before the reads below so the four lists, two modes and two drop flags exist in
		// the config and getList does not return null.
		loadConfiguration();
		
		//set local lists to lists in file
		playerWhiteList = (List<List<Integer>>) getConfig().getList("playerWhiteList");
		tntWhiteList = (List<List<Integer>>) getConfig().getList("tntWhiteList");
		playerBlackList = (List<List<Integer>>) getConfig().getList("playerBlackList");
		tntBlackList = (List<List<Integer>>) getConfig().getList("tntBlackList");
		// The defaults seeded in loadConfiguration guarantee these keys exist, so the modes start
		// at 0 and the flags at their default values when the file lacks them.
		playerList = getConfig().getInt("playerList");
		tntList = getConfig().getInt("tntList");
		playerDropsItems = getConfig().getBoolean("playerDropsItems");
		tntDropsItems = getConfig().getBoolean("tntDropsItems");
						
	}
	
	public List<List<Integer>> playerWhiteList() {
		return playerWhiteList;
	} 

	/**
	 * List setters only swap the field and do not touch the config; saveList must be called with
	 * the matching name to persist the change.
	 */
	public void setPlayerWhiteList(List<List<Integer>> list) {
		playerWhiteList = list;		
	} 

	public List<List<Integer>> tntWhiteList() {
		return tntWhiteList;
	} 

	public void setTntWhiteList(List<List<Integer>> list) {
		tntWhiteList = list;		
	} 
	
	public List<List<Integer>> playerBlackList() {
		return playerBlackList;
	} 

	public void setPlayerBlackList(List<List<Integer>> list) {
		playerBlackList = list;		
	} 

	public List<List<Integer>> tntBlackList() {
		return tntBlackList;
	} 

	public void setTntBlackList(List<List<Integer>> list) {
		tntBlackList = list;		
	} 

	public int playerList() {
		return playerList;
	} 

	/**
	 * Unlike the list setters, this writes the new mode to config and saves the file straight
	 * away.
	 */
	public void setPlayerList(int mode) {
		playerList = mode;	
		//update
		getConfig().set("playerList", playerList);
		saveConfig();
	}
	
	public int tntList() {
		return tntList;
	} 

	public void setTntList(int mode) {
		tntList = mode;	
		//update
		getConfig().set("tntList", tntList);
		saveConfig();
	}

	public boolean playerDropsItems() {
		return playerDropsItems;
	} 

	public void setPlayerDropsItems(boolean dropsItems) {
		playerDropsItems = dropsItems;	
		//update
		getConfig().set("playerDropsItems", playerDropsItems);
		saveConfig();
	}
	
	public boolean tntDropsItems() {
		return tntDropsItems;
	} 

	public void setTntDropsItems(boolean dropsItems) {
		tntDropsItems = dropsItems;	
		//update
		getConfig().set("tntDropsItems", tntDropsItems);
		saveConfig();
	}

	public void logPlayerError(CommandSender player, String message) {
		player.sendMessage(ChatColor.DARK_AQUA + "[Blokker] " + ChatColor.RED + message);
	}
	
	public void logPlayerMessage(CommandSender player, String message) {
		player.sendMessage(ChatColor.DARK_AQUA + "[Blokker] " + ChatColor.WHITE + message);
	}

	public void logPlayerHelp(CommandSender player, String command, String message) {
		player.sendMessage(ChatColor.DARK_AQUA + "[Blokker] " + ChatColor.GOLD + command);
		logPlayerMessage(player, message);
	}

	/**
	 * Sends one message per entry. For entry [35, -1, 3], element 0 gives "Block: 35", element 1
	 * gives "all", and the loop from 2 appends ", 3". An entry needs at least two elements or
	 * get(1) throws.
	 */
	public void logBlockList(CommandSender player, List<List<Integer>> blockList){
		String message;

		for (int i = 0; i < blockList.size(); i++) {
			
			message = "Block: " + blockList.get(i).get(0) + "  Data: ";
			
			if ( blockList.get(i).get(1).equals(-1)) {
				message = message +"all"; 
			} else {
				message = message + blockList.get(i).get(1) ;
			}
			
			for (int j = 2; j < blockList.get(i).size(); j++) {
				
				if ( blockList.get(i).get(j).equals(-1)) {
					message = message + ", all"; 
				} else {
					message = message + ", " + blockList.get(i).get(j) ;
				}
			}
			
			logPlayerMessage(player, message);
		}	
	}
	
	/**
	 * The name is matched case-insensitively, and a name matching none of the four lists is
	 * ignored without saving.
	 */
	public void saveList(String listName) {
		if(listName.equalsIgnoreCase("playerWhiteList")) {
			getConfig().set("playerWhiteList", playerWhiteList);
			saveConfig();
		} else if(listName.equalsIgnoreCase("tntWhiteList")) {
			getConfig().set("tntWhiteList", tntWhiteList);
			saveConfig();
		} else if(listName.equalsIgnoreCase("playerBlackList")) {
			getConfig().set("playerBlackList", playerBlackList);
			saveConfig();
		} else if(listName.equalsIgnoreCase("tntBlackList")) {
			getConfig().set("tntBlackList", tntBlackList);
			saveConfig();
		} 	
	}
	
	/**
	 * Matches the data value exactly with equals, so an entry [1, -1] returns false for data 2; -1
	 * counts only when blockData is itself -1.
	 */
	public boolean listContainsBlock(Integer blockId, Integer blockData, List<List<Integer>> blockList) {
		int index = blockIndexInList(blockId, blockList);
		
		if(index > -1 && blockDataIndex(blockData, blockList.get(index)) > -1) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the first entry whose id matches, so any later entry with the same id is never seen
	 * by the other helpers.
	 */
	public int blockIndexInList(Integer blockId, List<List<Integer>> blockList) {
		
		for(int i = 0; i < blockList.size(); i++) {
			if(blockList.get(i).get(0).equals(blockId)) {
				return i;
			}				
		}
		
		return -1;
		
	}
	
	/**
	 * Starts at 1 because element 0 holds the block id, not a data value.
	 */
	public int blockDataIndex(Integer dataId, List<Integer> block) {		
		for(int i = 1; i < block.size(); i++) {
			if(block.get(i).equals(dataId)) {
				return i;
			}				
		}
		
		return -1;
	}
	
	public List<List<Integer>> removeBlockFromList(Integer blockId, Integer blockData, List<List<Integer>> blockList) {
		
		int index = blockIndexInList(blockId, blockList);
		// The edits below change the caller's list in place, and that same list is returned.
		int dataIndex;
		
		if(index > -1) {
			dataIndex = blockDataIndex(blockData, blockList.get(index));
			if(dataIndex > -1) {
				// dataIndex is an int, so this removes by position rather than by value, which is
				// why the index was looked up first.
				blockList.get(index).remove(dataIndex);
				// Size 1 means only the id is left. For example, [5, 2] minus data 2 becomes [5],
				// and that entry is then dropped.
				if(blockList.get(index).size() == 1) {				
					blockList.remove(index);				
				}
			}			
		}
		
		return blockList;
	}
	
	public List<List<Integer>> addBlockToList(Integer blockId, Integer blockData, List<List<Integer>> blockList) {
		
		int index = blockIndexInList(blockId, blockList);
		// The edits below change the caller's list in place, so a later saveList writes it.
		List<Integer> newBlock;

		// An unknown id gets a new entry [id, data], and a known id gets the data appended only if
		// it is absent. This keeps data values unique within an entry.
		if(index == -1) {			
			newBlock = new ArrayList<Integer>();
			newBlock.add(blockId);
			newBlock.add(blockData);
			blockList.add(newBlock);
		} else if(index > -1 && blockDataIndex(blockData, blockList.get(index)) == -1) {
			blockList.get(index).add(blockData);			
		}	
		
		return blockList;
	}
	
	public void loadConfiguration(){
		// addDefault registers values in memory only; anything already present in the file keeps
		// its stored value.
		getConfig().addDefault("playerWhiteList", new ArrayList<List<Integer>>());
		getConfig().addDefault("tntWhiteList", new ArrayList<List<Integer>>());
		getConfig().addDefault("playerBlackList", new ArrayList<List<Integer>>());
		getConfig().addDefault("tntBlackList", new ArrayList<List<Integer>>());
		
		//list mode settings
		getConfig().addDefault("playerList", 0);
		getConfig().addDefault("tntList", 0);
		
		//drop settings
		getConfig().addDefault("playerDropsItems", true);
		getConfig().addDefault("tntDropsItems", false);
		
		// Writes any missing defaults into the file, so a first run creates empty lists, modes
		// of 0 and the two drop flags.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

}
