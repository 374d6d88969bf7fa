/*
 * Tells whether a player is looking at one given block, using a single pick at REACH.
 */
package willow.train.kuayue.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class PlayerUtil {
    public static final double REACH = 10;

    /**
     * True when the block under the player's crosshair is pos.
     */
    public static boolean isPlayerEyeOn(Player player, BlockPos pos) {
        HitResult hit = player.m_19907_(REACH, 0, false);
        // The type test keeps a BlockHitResult that is not of Type.BLOCK from matching, even when
        // its position equals pos; any other HitResult fails the instanceof.
        return hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK
                && blockHit.m_82425_().equals(pos);
    }
}
