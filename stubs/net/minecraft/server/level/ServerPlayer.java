// Stand-in for the game's player; messages holds what it was told.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    public final List<String> messages = new ArrayList<>();
    private final ServerLevel level;

    public ServerPlayer(UUID uuid, ServerLevel level) {
        super(uuid);
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }

    public void sendSystemMessage(Component message) {
        // Only records the plain text. The game sends the message to the player's client.
        messages.add(message.getString());
    }
}
