// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Placement goes into the clicked block when that is air, else next to it on the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        super(level, player, hand, itemStack, hitResult);
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        // Only air counts as replaceable in this stub, for both the clicked block and canPlace.
        // The game asks canBeReplaced, which also lets blocks such as tall grass or water be
        // replaced.
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).m_60795_();
    }

    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).m_60795_();
    }

    /** The direction nearest to where the player looks (up and down included). */
    public Direction m_7820_() {
        Vec3 look = m_43723_() == null ? new Vec3(0, -1, 0) : m_43723_().m_20154_();
        return Direction.getNearest(look.f_82479_, look.f_82480_, look.f_82481_);
    }
}
