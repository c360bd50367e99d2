/*
 * Enforces the block lists on players and on explosions. Place and break events from players
 * without op or blokker.admin are cancelled according to the player mode. Explosions have their
 * affected blocks removed by hand according to the TNT mode. Both paths rely on blockIsInList,
 * which accepts either the block's exact (ID, data) entry or an (ID, -1) entry.
 */
package com.eldalio.plugins.Blokker;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

/////////////////////////////////////////////////////
//Class listens for the block place/break and explosion events/////
/////////////////////////////////////////////////
public class BlokkerListener implements Listener {
	private Blokker plugin;

	public BlokkerListener(Blokker plugin) {
		this.plugin = plugin;
	}

	public boolean hasPermAdmin(Player player) {
			if (player.isOp() || player.hasPermission("blokker.admin")) {
				return true;
			}
			return false;
	}

	/**
	 * Two lookups: one with the block's own data value and one with -1 for its type ID, so a -1
	 * entry covers every data value of that ID.
	 */
	public boolean blockIsInList(Block block, List<List<Integer>> blockList) {
		if (plugin.listContainsBlock(block.getTypeId(),(int)block.getData(),blockList)	||
		    plugin.listContainsBlock(block.getTypeId(),-1,blockList)) {
				return true;
		}
		return false;
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
			if (!hasPermAdmin(player)) {
				boolean blockMatch;
				// Mode 0 allows everything not blacklisted; mode 1 allows only whitelisted blocks.
				// Any other value allows the action and sends the error to the player on every
				// event.
				if (plugin.playerList() == 0) {
					blockMatch = !blockIsInList(event.getBlock(),plugin.playerBlackList());
				}
				else if (plugin.playerList() == 1) {
					blockMatch = blockIsInList(event.getBlock(),plugin.playerWhiteList());
				}
				else {
					blockMatch = true;
					plugin.logPlayerError(player,"playerList should be either 0 or 1 in config.yml!");
				}
				event.setCancelled(event.isCancelled() || !blockMatch);
			}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if (!hasPermAdmin(player)) {
			boolean blockMatch;
			if (plugin.playerList() == 0) {
				blockMatch = !blockIsInList(event.getBlock(),plugin.playerBlackList());
			}
			else if (plugin.playerList() == 1) {
				blockMatch = blockIsInList(event.getBlock(),plugin.playerWhiteList());
			}
			else {
				blockMatch = true;
				plugin.logPlayerError(player,"playerList should be either 0 or 1 in config.yml!");
			}
			event.setCancelled(event.isCancelled() || !blockMatch);
		}
	}

	@EventHandler
	public void onExplosion(EntityExplodeEvent event) {
		if (event.isCancelled()) {
			return;
		}
		List<Block> blockList = event.blockList();
		// Mode 0 turns every block not in the TNT blacklist to air (ID 0, data 0), so listed
		// blocks survive. Mode 1 turns only whitelisted blocks to air. Any other mode destroys
		// nothing, because the list is still cleared below.
		if (plugin.tntList() == 0) {
			List<List<Integer>> list = plugin.tntBlackList();
			for (int i = 0; i < blockList.size(); i++) {
				Block currentBlock = blockList.get(i);
				if (!blockIsInList(currentBlock,list)) {
					currentBlock.setTypeId(0);
					currentBlock.setData((byte)0);
				}
			}
		}
		else if (plugin.tntList() == 1) {
			List<List<Integer>> list = plugin.tntWhiteList();
			for (int i = 0; i < blockList.size(); i++) {
				Block currentBlock = blockList.get(i);
				if (blockIsInList(currentBlock,list)) {
					currentBlock.setTypeId(0);
					currentBlock.setData((byte)0);
				}
			}
		}
		// Blocks were removed by hand above, so nothing is left for the explosion itself to destroy or drop
		event.blockList().clear();
	}
}
