/*
 * Enforces the block lists on player block placing, player block breaking and entity explosions,
 * using the modes, lists and drop flags held by the Blokker plugin. Operators and holders of
 * blokker.admin bypass the player rules. For explosions, the code breaks the allowed blocks itself
 * and then empties the event's block list, so the server removes nothing further.
 */
package com.eldalio.plugins.Blokker;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class BlokkerListener implements Listener {
    private Blokker plugin;
    
    public BlokkerListener(Blokker plugin) {
        this.plugin = plugin;
    }
    
    /**
     * True for operators or players with blokker.admin; both block handlers skip every check for
     * such players.
     */
    public boolean hasPermAdmin(Player player) {
        if (player.isOp() || player.hasPermission("blokker.admin")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * A block matches if the list holds its exact ID and data, or its ID with -1. For example, ID
     * 35 with data 14 matches either 35/14 or 35/-1.
     */
    public boolean blockIsInList(Block block, List<List<Integer>> blockList) {
        if (plugin.listContainsBlock(block.getTypeId(), (int) block.getData(), blockList) || plugin.listContainsBlock(block.getTypeId(), -1, blockList)) {
            return true;
        } else {
            return false;
        }
    }
    
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        
        if (!hasPermAdmin(player)) {
            boolean blockMatch;
            
            // In blacklist mode an action is allowed unless the block is listed; in whitelist mode
            // it is allowed only if listed. Any other mode allows the action and sends the player
            // an error every time.
            if (plugin.playerList() == 0) {
                blockMatch = !blockIsInList(event.getBlock(), plugin.playerBlackList());
            } else if (plugin.playerList() == 1) {
                blockMatch = blockIsInList(event.getBlock(), plugin.playerWhiteList());
            } else {
                blockMatch = true;
                plugin.logPlayerError(player, "playerList should be either 0 or 1 in config.yml!");
            }
            
            // A place that another plugin already cancelled stays cancelled
            event.setCancelled(event.isCancelled() || !blockMatch);
        }
    }
    
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        
        if (!hasPermAdmin(player)) {
            boolean blockMatch;
            
            if (plugin.playerList() == 0) {
                blockMatch = !blockIsInList(block, plugin.playerBlackList());
            } else if (plugin.playerList() == 1) {
                blockMatch = blockIsInList(block, plugin.playerWhiteList());
            } else {
                blockMatch = true;
                plugin.logPlayerError(player, "playerList should be either 0 or 1 in config.yml!");
            }
            
            // An allowed break with drops off clears the block to ID 0 and cancels the event, so
            // the block is gone but no normal drop occurs; a break that another plugin already
            // cancelled is left alone. A disallowed break is simply cancelled.
            if (blockMatch) {
                if (!plugin.playerDropsItems() && !event.isCancelled()) {
                    block.setTypeId(0);
                    block.setData((byte) 0x0);
                    event.setCancelled(true);
                }
            } else {
                event.setCancelled(true);
            }
        }
    }
    
    @EventHandler
    public void onExplosion(EntityExplodeEvent event) {
        // An explosion that another plugin cancelled destroys nothing
        if (event.isCancelled()) {
            return;
        }
        
        List<Block> blockList = event.blockList();
        
        // Applies to every entity explosion, not only TNT. In blacklist mode, unlisted blocks are
        // broken; in whitelist mode, only listed ones are. Any other mode breaks nothing.
        if (plugin.tntList() == 0) {
            List<List<Integer>> list = plugin.tntBlackList();
            
            for (int i = 0; i < blockList.size(); i++) {
                Block block = blockList.get(i);
                
                if (!blockIsInList(block, list)) {
                    if (plugin.tntDropsItems()) {
                        // 46 is the TNT block id; caught TNT is primed instead of dropped
                        if (block.getTypeId() == 46) {
                            block.setTypeId(0);
                            block.setData((byte) 0x0);
                            event.getLocation().getWorld().spawn(block.getLocation(), TNTPrimed.class);
                        } else {
                            block.breakNaturally();
                        }
                    } else {
                        block.setTypeId(0);
                        block.setData((byte) 0x0);
                    }
                }
            }
        } else if (plugin.tntList() == 1) {
            List<List<Integer>> list = plugin.tntWhiteList();
            
            for (int i = 0; i < blockList.size(); i++) {
                Block block = blockList.get(i);
                
                if (blockIsInList(block, list)) {
                    if (plugin.tntDropsItems()) {
                        if (block.getTypeId() == 46) {
                            block.setTypeId(0);
                            block.setData((byte) 0x0);
                            event.getLocation().getWorld().spawn(block.getLocation(), TNTPrimed.class);
                        } else {
                            block.breakNaturally();
                        }
                    } else {
                        block.setTypeId(0);
                        block.setData((byte) 0x0);
                    }
                }
            }
        }
        // Clearing the list stops the server's own destruction, so blocks not handled in the loop
        // survive the explosion.
        event.blockList().clear();
    }
}
