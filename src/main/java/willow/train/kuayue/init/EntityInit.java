/*
 * Registers the two catenary entity types on a deferred register that register(bus) attaches to
 * the mod bus. Both are built the same way: MobCategory.MISC, the same pair of 0.5 values, and the
 * registry name repeated as the last builder argument. They differ only in the entity class they
 * construct.
 */
package willow.train.kuayue.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;
import willow.train.kuayue.entity.CatenaryBaseEntity;
import willow.train.kuayue.entity.SmallCatenaryBaseEntity;

public class EntityInit {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Main.MOD_ID);

    /**
     * The explicit type argument on the builder lets the constructor reference and the chained
     * calls resolve to CatenaryBaseEntity.
     */
    public static final RegistryObject<EntityType<CatenaryBaseEntity>> CATENARY =
            ENTITIES.register("catenary", () -> EntityType.Builder.<CatenaryBaseEntity>m_20704_(CatenaryBaseEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("catenary"));
    public static final RegistryObject<EntityType<SmallCatenaryBaseEntity>> SMALL_CATENARY =
            ENTITIES.register("small_catenary", () -> EntityType.Builder.<SmallCatenaryBaseEntity>m_20704_(SmallCatenaryBaseEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("small_catenary"));

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
