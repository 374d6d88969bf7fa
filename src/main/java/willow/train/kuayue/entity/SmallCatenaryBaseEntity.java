/*
 * Adds no fields or behaviour; it only gives the hanger wire its own EntityType, so its saving and
 * loading come from CatenaryBaseEntity.
 */
package willow.train.kuayue.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The hanger wire of the older wire system, saved like the main wire.
 */
public class SmallCatenaryBaseEntity extends CatenaryBaseEntity {
    public SmallCatenaryBaseEntity(EntityType<? extends SmallCatenaryBaseEntity> type, Level level) {
        super(type, level);
    }
}
