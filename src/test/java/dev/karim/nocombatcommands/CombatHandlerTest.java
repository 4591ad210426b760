/*
 * Checks combat tagging end to end through the stub server: damage events decide who is tagged, a
 * tagged sender's CommandEvent is cancelled, server ticks send reminders, and tags are saved to
 * and reloaded from a files map. JUnit builds a new instance for each test method, so each test
 * gets its own server and files map. The static event bus is shared across tests.
 */
package dev.karim.nocombatcommands;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import org.junit.jupiter.api.Test;

class CombatHandlerTest {
    static {
        // Runs once when the class loads, not once for each test instance.
        new NoCombatCommands();
    }

    private final Map<String, String> files = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer(files);
    private final ServerPlayer shooter = server.join(UUID.randomUUID());
    private final ServerPlayer target = server.join(UUID.randomUUID());

    @Test
    void projectileHitBlocksBothPlayers() {
        target.hurt(new DamageSource(new Projectile(target), target), 5);
        target.hurt(new DamageSource(shooter, shooter), 0);
        // None of these three hits may tag the target: its own projectile, a hit dealing zero
        // damage, and a non-player attacker with no causing entity.
        target.hurt(new DamageSource(new Entity(UUID.randomUUID()), null), 5);
        assertTrue(server.performCommand(target));

        // The causing entity is null here, so the shooter being blocked as well shows that the
        // projectile's owner counts as the attacker.
        target.hurt(new DamageSource(new Projectile(shooter), null), 5);
        assertFalse(server.performCommand(target));
        assertFalse(server.performCommand(shooter));
        // A null sender is the console, which is never blocked.
        assertTrue(server.performCommand(null));
        // The target's list holds exactly these two lines, in order. The shooter's messages are
        // not checked.
        assertEquals(List.of("Combat: 30s", "You cannot use commands while in combat. (30s remaining)"),
                target.messages);
    }

    @Test
    void taggedPlayersAreReminded() {
        target.hurt(new DamageSource(shooter, shooter), 5);
        ServerPlayer bystander = server.join(UUID.randomUUID());
        // Over 400 ticks with the target tagged, exactly three messages must reach it and none
        // must reach the untagged bystander.
        for (int i = 0; i < 400; i++) {
            server.tick();
        }
        assertEquals(3, target.messages.size());
        assertEquals(List.of(), bystander.messages);
    }

    @Test
    void tagsOutlastRestartAndStaleOnesAreDropped() {
        target.hurt(new DamageSource(shooter, shooter), 5);
        server.overworld().getDataStorage().save();
        UUID expired = UUID.randomUUID();
        // Appends an entry for a fresh UUID with value 1, which the restarted server must not
        // treat as tagged, and a line whose key is not a UUID.
        files.merge("combat", expired + "=1\nbad=" + Long.MAX_VALUE + "\n", String::concat);

        // Shares the files map, so this server acts as a restart that reads the saved tags.
        MinecraftServer restarted = new MinecraftServer(files);
        assertFalse(restarted.performCommand(restarted.join(target.getUUID())));
        assertTrue(restarted.performCommand(restarted.join(expired)));
        restarted.overworld().getDataStorage().save();
        assertEquals(2, files.get("combat").lines().count());
    }
}
