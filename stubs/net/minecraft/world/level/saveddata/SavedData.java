// Stand-in for the game's saved data; dirty data is written on the next save.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
    public boolean dirty;

    public void setDirty() {
        dirty = true;
    }
}
