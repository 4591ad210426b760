// Stand-in for the game's world level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.DimensionDataStorage;

public record ServerLevel(MinecraftServer getServer, DimensionDataStorage getDataStorage) {
}
