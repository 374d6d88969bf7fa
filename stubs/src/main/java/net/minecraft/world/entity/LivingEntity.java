// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void m_21008_(InteractionHand hand, ItemStack stack);

    public abstract Iterable<ItemStack> m_6168_();

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** The hand last used; the main hand until something else is used. */
    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    /** The host also starts the item's use; here only the used hand is kept. */
    public void startUsingItem(InteractionHand hand) {
        this.usedItemHand = hand;
    }
}
