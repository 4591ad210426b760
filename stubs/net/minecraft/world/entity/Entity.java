// Stand-in for the game's entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.damagesource.DamageSource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class Entity {
    private final UUID uuid;

    public Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void hurt(DamageSource source, float amount) {
        // Fires Pre for any entity and deals no damage. The game fires it only for living entities
        // that take damage.
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount));
    }
}
