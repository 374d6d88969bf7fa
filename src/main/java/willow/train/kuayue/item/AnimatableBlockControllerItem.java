/*
 * Opens the controller menu from the main hand and turns the stored "recent" number back into a
 * group key and an interaction key. It does this by counting across InteractionProcressor's
 * groups, so a stored number keeps its meaning only while those maps keep the same order and size.
 * generateCoupling rebuilds the stack kept under "coupling".
 */
package willow.train.kuayue.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import willow.train.kuayue.client.menus.AnimatableBlockControllerMenu;
import willow.train.kuayue.interaction.InteractionProcressor;
import willow.train.kuayue.interaction.base.ICustomInteractionGroup;

/**
 * Remote controller for the animated blocks of a train. Its tag keeps the chosen interaction as a
 * number under "recent", counted over the interaction groups the way ABCTagBox lists them, titles
 * skipped; "coupling" holds the coupling stack it works with. Using it in the air opens the
 * screen that chooses both.
 */
public class AnimatableBlockControllerItem extends Item {
    public AnimatableBlockControllerItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Uses the same opener as the coupling item, with this menu and its own title key.
        return AutomaticControlCouplingItem.openFromMainHand(player, hand,
                (id, inventory, p) -> new AnimatableBlockControllerMenu(id, inventory), "container.kuayue.abc.title");
    }

    /**
     * {group key, interaction key} of the chosen number, or two nulls when it is out of range.
     */
    public static String[] getControllingGroupAndKey(ItemStack stack) {
        // Trace: groups G1 holding a and b, and G2 holding c. Number 0 gives {G1, a} and number 2
        // gives {G2, c}. Number 3, or any negative number, matches no counter and falls through to
        // two nulls.
        int number = stack.m_41698_("recent").m_128451_("number");
        int counter = 0;
        for (String groupKey : InteractionProcressor.INTERACTIONS.keySet()) {
            ICustomInteractionGroup group = InteractionProcressor.getGroup(groupKey);
            for (String subKey : group.interactions().keySet()) {
                if (counter == number) {
                    return new String[]{groupKey, subKey};
                }
                counter++;
            }
        }
        return new String[]{null, null};
    }

    public static ItemStack generateCoupling(CompoundTag tag) {
        // Without a "coupling" entry, the ItemStack.f_41583_ constant comes back.
        return tag.m_128441_("coupling") ? ItemStack.m_41712_(tag.m_128469_("coupling")) : ItemStack.f_41583_;
    }
}
