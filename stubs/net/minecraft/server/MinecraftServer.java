// Stand-in for the game's server, and the start.
package net.minecraft.server;

import dev.karim.nocombatcommands.NoCombatCommands;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(new ArrayList<>());

    public MinecraftServer(Map<String, String> files) {
        overworld = new ServerLevel(this, new DimensionDataStorage(files));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public ServerPlayer join(UUID uuid) {
        ServerPlayer player = new ServerPlayer(uuid, overworld);
        playerList.getPlayers().add(player);
        return player;
    }

    // Returns whether the command may run; a null sender is the console.
    public boolean performCommand(Entity sender) {
        // Only posts CommandEvent and reports whether it was cancelled. The game's dispatch posts
        // it too, but then runs the parsed command.
        return !NeoForge.EVENT_BUS.post(new CommandEvent(new CommandSourceStack(this, sender))).isCanceled();
    }

    public void tick() {
        // Posts only the Post tick event. The game also posts ServerTickEvent.Pre before each
        // tick.
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    public record PlayerList(List<ServerPlayer> getPlayers) {
    }

    public static void main(String[] args) {
        new NoCombatCommands();
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        ServerPlayer shooter = server.join(UUID.randomUUID());
        ServerPlayer target = server.join(UUID.randomUUID());
        target.hurt(new DamageSource(new Projectile(shooter), shooter), 4.0F);
        System.out.println("Target may run a command: " + server.performCommand(target));
        System.out.println("Target was told: " + target.messages);
    }
}
