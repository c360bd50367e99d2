// Stand-in for the Bukkit API: lit TNT, as spawned into a world.
package org.bukkit.entity;

public class TNTPrimed {
}
