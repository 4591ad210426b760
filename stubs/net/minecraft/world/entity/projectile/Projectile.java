// Stand-in for the game's projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.world.entity.Entity;

public class Projectile extends Entity {
    private final Entity owner;

    /**
     * The owner is fixed here. The game's owner can be changed or be null.
     */
    public Projectile(Entity owner) {
        super(UUID.randomUUID());
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }
}
