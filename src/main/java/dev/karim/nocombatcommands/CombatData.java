/*
 * Keeps each player's combat expiry time, in wall-clock milliseconds, as saved world data. The
 * codec stores the map with UUIDs as string keys, and decode and encode convert between that form
 * and the in-memory map. start moves a player's expiry forward and remaining reads it, dropping
 * expired entries as it goes. Both call setDirty so the change gets written.
 */
package dev.karim.nocombatcommands;

import com.mojang.serialization.Codec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

final class CombatData extends SavedData {
    static final SavedDataType<CombatData> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath(NoCombatCommands.MOD_ID, "combat"),
            CombatData::new,
            Codec.unboundedMap(Codec.STRING, Codec.LONG)
                    .xmap(CombatData::decode, CombatData::encode)
    );

    private final Map<UUID, Long> expiresAt = new HashMap<>();

    static CombatData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    private static CombatData decode(Map<String, Long> values) {
        CombatData data = new CombatData();
        values.forEach((uuid, expiry) -> {
            try {
                // UUID.fromString throws IllegalArgumentException on a malformed key, which is why
                // the put sits inside the try.
                data.expiresAt.put(UUID.fromString(uuid), expiry);
            } catch (IllegalArgumentException ignored) {
                // Entries with malformed UUID keys are dropped.
            }
        });
        return data;
    }

    private static Map<String, Long> encode(CombatData data) {
        Map<String, Long> values = new HashMap<>();
        data.expiresAt.forEach((uuid, expiry) -> values.put(uuid.toString(), expiry));
        return values;
    }

    private CombatData() {
    }

    void start(UUID player, long nowMillis) {
        // Overwrites any earlier expiry, so each hit restarts the full 30-second window rather
        // than adding to it.
        expiresAt.put(player, nowMillis + CombatHandler.COMBAT_MILLIS);
        setDirty();
    }

    long remaining(UUID player, long nowMillis) {
        Long expiry = expiresAt.get(player);
        if (expiry == null) {
            return 0L;
        }

        long remaining = expiry - nowMillis;
        if (remaining <= 0L) {
            // Expired entries are only removed here, on read, so the map shrinks only when a
            // player's time is queried.
            expiresAt.remove(player);
            setDirty();
        }
        // Clamped for callers: expiry 1000 at now 1500 gives -500, returned as 0.
        return Math.max(0L, remaining);
    }
}
