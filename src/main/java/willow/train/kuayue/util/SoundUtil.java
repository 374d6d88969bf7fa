/*
 * Holds two helpers, each playing one fixed sound at pos in SoundSource.BLOCKS, passing the player
 * and 1.0F for both float arguments.
 */
package willow.train.kuayue.util;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SoundUtil {
    public static void playServerSuccessSound(Player player, Level level, BlockPos pos) {
        level.m_5594_(player, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    public static void playServerScissorSound(Player player, Level level, BlockPos pos) {
        // Makes the same call as playServerSuccessSound, with SoundEvents.SHEEP_SHEAR in place of
        // EXPERIENCE_ORB_PICKUP.
        level.m_5594_(player, pos, SoundEvents.SHEEP_SHEAR, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
