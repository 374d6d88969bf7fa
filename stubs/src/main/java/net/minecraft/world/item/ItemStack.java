// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** Air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            m_41751_(new CompoundTag());
        }
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** The child tag under key, made (with the stack's tag) when missing. */
    public CompoundTag m_41698_(String key) {
        if (tag != null && tag.m_128425_(key, 10)) {
            return tag.m_128469_(key);
        }
        CompoundTag child = new CompoundTag();
        m_41784_().m_128365_(key, child);
        return child;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) {
            copy.m_41751_(tag.m_6426_());
        }
        return copy;
    }

    /** Writes "id" (the item's name in Forge's item registry), "Count" and "tag". */
    public CompoundTag m_41739_(CompoundTag out) {
        // Count is written as an int here, while the game writes it as a byte.
        out.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.m_128405_("Count", m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    /** Reads what m_41739_ wrote; an unknown item gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128425_("tag", 10)) {
            stack.m_41751_(in.m_128469_("tag").m_6426_());
        }
        return stack;
    }

    /** Forge: an empty hand, or an item that allows it, lets a sneaking click reach the block. */
    public boolean doesSneakBypassUse(LevelReader level, BlockPos pos, Player player) {
        return m_41619_() || m_41720_().doesSneakBypassUse(this, level, pos, player);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_() + (tag != null ? " " + tag : "");
    }
}
