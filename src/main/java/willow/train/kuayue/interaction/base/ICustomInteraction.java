/*
 * Describes an interaction run on a block inside a moving contraption, and the result it hands
 * back. RemoteControlInteractionBehaviour finds an interaction through InteractionProcressor and
 * calls active. On success it writes the result's block state and block entity back into the
 * contraption.
 */
package willow.train.kuayue.interaction.base;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * 自定义交互
 * <p>
 * 用于增强默认的contraption交互
 * </p>
 */
public interface ICustomInteraction{

    /**
     * 交互成功后试图改变的状态
     */
    public static class InteractionResultContext{
        /**
         * The state the caller stores at the local position when success is true.
         */
        public BlockState blockState;
        /**
         * Placed into the contraption's presentBlockEntities by the caller, replacing the previous
         * entry.
         */
        public BlockEntity blockEntity;
        public SoundEvent sound;
        /**
         * Stays 0 when the shorter factory is used.
         */
        public float pitch = 0;
        /**
         * When false the caller keeps the current state and ignores blockState and blockEntity.
         */
        public boolean success;

        /**
         * Leaves sound null and pitch at 0.
         */
        private InteractionResultContext(BlockState blockState, BlockEntity blockEntity, boolean success) {
            this.blockState = blockState;
            this.blockEntity = blockEntity;
            this.success = success;
            this.sound = null;
        }

        /**
         * Private like the other constructor, so results are built only through create and
         * defaultFailed.
         */
        private InteractionResultContext(BlockState blockState, BlockEntity blockEntity, SoundEvent sound, float pitch, boolean success) {
            this.blockState = blockState;
            this.blockEntity = blockEntity;
            this.sound = sound;
            this.pitch = pitch;
            this.success = success;
        }

        public static InteractionResultContext create(BlockState blockState, BlockEntity blockEntity, SoundEvent sound, float pitch, boolean success){
            return new InteractionResultContext(blockState, blockEntity, sound, pitch, success);
        }

        public static InteractionResultContext create(BlockState blockState, BlockEntity blockEntity, boolean success){
            return new InteractionResultContext(blockState, blockEntity, success);
        }

        /**
         * Carries a null state and entity, so callers must check success before using them.
         */
        public static InteractionResultContext defaultFailed(){
            return new InteractionResultContext(null,null,false);
        }
    }

    /**
     * @return 所属的组
     */
    String group();

    /**
     * @return 名称
     */
    String key();

    /**
     * 获取显示在提示框的名字
     * @return 可翻译的文本
     */
    Component descriptionKey();

    /**
     * @return 获取生效的条件
     */
    ICustomInteractionCondition getCondition();

    /**
     * @return 当前状态是否允许激活
     */
    boolean canActive(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraptionEntity, BlockPos localPos, BlockState state,
                      @Nullable BlockEntity entity);

    /**
     * 交互行为
     * @return 及时改变的方块
     */
    InteractionResultContext active(Level level, Player player, InteractionHand hand, AbstractContraptionEntity contraptionEntity, BlockPos localPos, BlockState state,
                                    @Nullable BlockEntity entity);
}
