// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Integer> ints = new HashMap<String, Integer>();

	public void setInt(String key, int value) {
		ints.put(key, value);
	}

	/** 0 for a missing key. */
	public int getInt(String key) {
		Integer value = ints.get(key);
		return value == null ? 0 : value;
	}
}
