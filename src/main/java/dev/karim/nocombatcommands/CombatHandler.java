/*
 * Puts both players into combat whenever one player damages another, either directly or through a
 * projectile they own. While a player's combat timer is running, any command they send is
 * cancelled. Timers live in the overworld's CombatData, so every dimension reads and writes the
 * same record per player. Each hit and each blocked command tells the player how many seconds are
 * left. A tick counter also resends that reminder to every player still in combat once every 200
 * ticks.
 */
package dev.karim.nocombatcommands;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.CommandEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

final class CombatHandler {
    static final long COMBAT_MILLIS = 30_000L;

    private static final Component BLOCKED = Component.literal("You cannot use commands while in combat.")
            .withStyle(ChatFormatting.RED);

    /**
     * Static, so it is shared by every handler instance; it counts every server tick and is read
     * modulo 200.
     */
    private static int tickCounter;

    @SubscribeEvent
    public void onPlayerDamage(LivingDamageEvent.Pre event) {
        // Ignores victims that are not players and hits whose damage at this stage is zero or
        // less, so those hits start no combat.
        if (!(event.getEntity() instanceof ServerPlayer victim) || event.getNewDamage() <= 0.0F) {
            return;
        }

        ServerPlayer attacker = findPlayerAttacker(event.getSource());
        // Self-damage, such as a player's own arrow, does not tag anyone.
        if (attacker == null || attacker.getUUID().equals(victim.getUUID())) {
            return;
        }

        long now = System.currentTimeMillis();
        // Always uses the overworld store, so the timer is found whichever dimension the victim is
        // in.
        CombatData data = CombatData.get(victim.level().getServer().overworld());
        data.start(victim.getUUID(), now);
        data.start(attacker.getUUID(), now);
        showTimer(victim, COMBAT_MILLIS);
        showTimer(attacker, COMBAT_MILLIS);
    }

    /**
     * Checks the causing entity first, then the direct entity, then a projectile owner in either
     * slot. It returns null when no player is behind the hit, as with a mob's arrow.
     */
    private static ServerPlayer findPlayerAttacker(DamageSource source) {
        Entity attacker = source.getEntity();
        if (attacker instanceof ServerPlayer attackerPlayer) {
            return attackerPlayer;
        }

        Entity direct = source.getDirectEntity();
        if (direct instanceof ServerPlayer directPlayer) {
            return directPlayer;
        }
        if (direct instanceof Projectile directProjectile
                && directProjectile.getOwner() instanceof ServerPlayer directProjectileOwner) {
            return directProjectileOwner;
        }
        if (attacker instanceof Projectile attackerProjectile
                && attackerProjectile.getOwner() instanceof ServerPlayer attackerProjectileOwner) {
            return attackerProjectileOwner;
        }

        return null;
    }

    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        CommandSourceStack source = event.getParseResults().getContext().getSource();
        // Only player senders are checked, so console and other non-player sources always pass.
        if (!(source.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // remaining also clears an expired timer, so this read doubles as cleanup.
        long remaining = CombatData.get(source.getServer().overworld())
                .remaining(player.getUUID(), System.currentTimeMillis());
        if (remaining <= 0L) {
            return;
        }

        // Cancelling the event stops the command from executing.
        event.setCanceled(true);
        player.sendSystemMessage(BLOCKED.copy().append(Component.literal(" ")
                .append(Component.literal("(" + seconds(remaining) + "s remaining)").withStyle(ChatFormatting.GRAY))));
    }

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // At the normal 20 ticks per second, 200 ticks is one reminder every ten seconds.
        if (++tickCounter % 200 != 0) {
            return;
        }

        long now = System.currentTimeMillis();
        for (ServerPlayer player : event.getServer().getPlayerList().getPlayers()) {
            long remaining = CombatData.get(event.getServer().overworld()).remaining(player.getUUID(), now);
            if (remaining > 0L) {
                player.sendSystemMessage(Component.literal("Combat: " + seconds(remaining) + "s")
                        .withStyle(ChatFormatting.RED));
            }
        }
    }

    private static void showTimer(ServerPlayer player, long millis) {
        player.sendSystemMessage(Component.literal("Combat: " + seconds(millis) + "s").withStyle(ChatFormatting.RED));
    }

    // Rounds up to whole seconds, never less than one.
    private static long seconds(long millis) {
        // For example, 1500 ms gives (1500 + 999) / 1000 = 2, while 0 ms gives 0, which is lifted
        // to 1.
        return Math.max(1L, (millis + 999L) / 1000L);
    }
}
