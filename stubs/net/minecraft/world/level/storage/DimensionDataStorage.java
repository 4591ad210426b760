// Stand-in for the game's saved data storage; files stands for the world's data folder.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

@SuppressWarnings("unchecked")
public class DimensionDataStorage {
    private final Map<String, String> files;
    private final Map<SavedDataType<SavedData>, SavedData> loaded = new HashMap<>();

    public DimensionDataStorage(Map<String, String> files) {
        this.files = files;
    }

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent((SavedDataType<SavedData>) type, t -> {
            String text = files.get(t.id().path());
            return text == null ? t.constructor().get() : t.codec().decode().apply(text);
        });
    }

    public void save() {
        loaded.forEach((type, data) -> {
            if (data.dirty) {
                // Writes the codec's text under the id's path. The game writes NBT to a .dat file
                // in the world's data folder.
                files.put(type.id().path(), type.codec().encode().apply(data));
                data.dirty = false;
            }
        });
    }
}
