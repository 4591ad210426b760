// Stand-in for the loader's damage events.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public final class LivingDamageEvent {
    public static class Pre extends Event {
        private final Entity entity;
        private final DamageSource source;
        private final float newDamage;

        public Pre(Entity entity, DamageSource source, float newDamage) {
            this.entity = entity;
            this.source = source;
            this.newDamage = newDamage;
        }

        public Entity getEntity() {
            return entity;
        }

        public DamageSource getSource() {
            return source;
        }

        /**
         * Fixed here. The game's Pre also offers setNewDamage, and its entity is a LivingEntity.
         */
        public float getNewDamage() {
            return newDamage;
        }
    }
}
