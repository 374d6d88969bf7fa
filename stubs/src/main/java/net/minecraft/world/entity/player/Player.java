// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A player named at creation; its UUID comes from the name as for an offline player, so the same
 * name gives the same UUID on client and server. Messages displayed to it are kept in
 * {@link #messages}.
 */
public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC)
            .m_20699_(0.6F, 1.8F).m_20712_("player");

    private final String name;
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu f_36096_;
    public final List<Component> messages = new CopyOnWriteArrayList<>();

    public Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
        m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Loading here and saving (m_7380_) keep nothing; the host's player stores its inventory,
     * selected slot, experience and abilities.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    /**
     * Fixed at the standing height; the host lowers it to 1.27 while crouching and 0.4 while
     * swimming or gliding.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    /** Shown in chat, or above the hotbar when actionBar; kept in {@link #messages}. */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
