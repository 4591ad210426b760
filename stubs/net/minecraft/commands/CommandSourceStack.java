// Stand-in for the game's command source; the console has no entity.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(MinecraftServer getServer, Entity getEntity) {
}
