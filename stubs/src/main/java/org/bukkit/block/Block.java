// Stand-in for the Bukkit API: one block, with its type id, data value and the items it dropped.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Block {
	private final Location location;
	private final List<String> drops = new ArrayList<String>();
	private int typeId;
	private byte data;

	public Block(Location location, int typeId, byte data) {
		this.location = location;
		this.typeId = typeId;
		this.data = data;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public Location getLocation() {
		return location;
	}

	/** Turns the block to air and drops one item of it; air drops nothing. */
	public boolean breakNaturally() {
		if (typeId == 0) {
			return false;
		}
		drops.add(toString());
		typeId = 0;
		data = 0;
		return true;
	}

	public List<String> getDrops() {
		return drops;
	}

	@Override
	public String toString() {
		return typeId + ":" + data;
	}
}
