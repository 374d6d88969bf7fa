// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** Slots 0-35 are the items (0-8 the hotbar), 36-39 the armor, 40 the off hand. */
public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    public ItemStack m_8020_(int slot) {
        if (slot < 36) {
            return f_35974_.get(slot);
        }
        // A slot past 40 throws here; the host's getItem gives the empty stack for it and its
        // setItem ignores it.
        return slot < 40 ? f_35975_.get(slot - 36) : f_35976_.get(slot - 40);
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) {
            f_35974_.set(slot, stack);
        } else if (slot < 40) {
            f_35975_.set(slot - 36, stack);
        } else {
            f_35976_.set(slot - 40, stack);
        }
    }
}
