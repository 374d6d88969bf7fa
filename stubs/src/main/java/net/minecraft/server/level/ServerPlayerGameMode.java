// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The host's handling of a player's clicks, as static helpers usable on either side. */
public class ServerPlayerGameMode {
    /**
     * Right click on a block: the held item's Forge onItemUseFirst (anything but PASS ends it);
     * then the block's use (m_6227_), unless the player sneaks holding an
     * item that does not let sneaking through (Forge's doesSneakBypassUse); when that does not
     * consume the click, the held item's useOn (m_6225_).
     */
    public static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        BlockState state = level.m_8055_(pos);
        ItemStack stack = player.m_21120_(hand);
        UseOnContext context = new UseOnContext(player, hand, hit);
        // No Forge RightClickBlock event is posted first, unlike the host, where a cancelled event
        // ends the click before any item or block is asked.
        InteractionResult first = stack.m_41720_().onItemUseFirst(stack, context);
        if (first != InteractionResult.PASS) {
            return first;
        }
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        boolean bypass = player.m_21205_().doesSneakBypassUse(level, pos, player)
                && player.m_21206_().doesSneakBypassUse(level, pos, player);
        if (!(player.m_6144_() && holding && !bypass)) {
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (!stack.m_41619_()) {
            return stack.m_41720_().m_6225_(context);
        }
        return InteractionResult.PASS;
    }

    /** Right click in the air: the held item's use (m_7203_); the returned stack goes to the hand. */
    public static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // No cooldown or Forge RightClickItem event is checked here; the host returns PASS for an
        // item on cooldown before calling use.
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, player, hand);
        if (result.m_19095_() != stack) {
            player.m_21008_(hand, result.m_19095_());
        }
        return result.m_19089_();
    }

    /** A player breaking a block: the block's onDestroyedByPlayer (Forge), which removes it. */
    public static boolean destroyBlock(Player player, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return !state.m_60795_() && state.m_60734_().onDestroyedByPlayer(state, level, pos, player, true, level.m_6425_(pos));
    }
}
