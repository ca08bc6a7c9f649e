// Stand-in for the Minecraft server API, used only to build and try the plug-in here.
package net.minecraft.server.v1_8_R3;

/** The server's side of an entity: its NoAI and Silent flags. */
public class Entity {
	private int noAI;
	private int silent;

	/** Writes the flags into the tag. */
	public void e(NBTTagCompound tag) {
		tag.setInt("NoAI", noAI);
		tag.setInt("Silent", silent);
	}

	/** Reads the flags from the tag. */
	public void f(NBTTagCompound tag) {
		noAI = tag.getInt("NoAI");
		silent = tag.getInt("Silent");
	}
}
