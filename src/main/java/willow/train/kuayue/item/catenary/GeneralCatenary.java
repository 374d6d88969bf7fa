/*
 * Lets one item class serve several wire kinds. The type given at construction is its only state,
 * and getType exposes it to any code that holds the item.
 */
package willow.train.kuayue.item.catenary;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelReader;

import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

/**
 * A wire item. Before the clicked block handles the click, it writes its wire type into the
 * stack's "pos_cache" tag, where the catenary blocks read it.
 */
public class GeneralCatenary extends Item {
    private final CatenaryConnectionTypes type;

    public GeneralCatenary(Item.Properties properties, CatenaryConnectionTypes type) {
        super(properties);
        this.type = type;
    }

    public CatenaryConnectionTypes getType() {
        return type;
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        // The type is written on every use, whatever block is clicked, so the tag holds this
        // item's type by the time the block reads it. Returning PASS lets the block's own handling
        // continue.
        stack.m_41698_("pos_cache").m_128359_("type", type.encode());
        return InteractionResult.PASS;
    }

    /**
     * Sneaking still reaches the block, which picks the other point of a two-point block.
     */
    @Override
    public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
        // Without this, a sneaking player's click would skip the block's own use.
        return true;
    }
}
