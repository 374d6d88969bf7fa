// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;

    public BlockBehaviour(Properties properties) {
        this.f_60443_ = properties.hasCollision;
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Here the caller's context is passed on to m_5940_; the host's getCollisionShape calls
        // the state's getShape, which uses an empty context, so a shape that varies by context can
        // differ from the host.
        return f_60443_ ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return m_5940_(state, level, pos, CollisionContext.m_82749_());
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state;
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state;
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Called by the level on the server after the state was set, before its block entity is made. */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** Called by the level on the server when the state at pos is replaced. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) {
            level.m_46747_(pos);
        }
    }

    public FluidState m_5888_(BlockState state) {
        return Fluids.f_76191_.m_76145_();
    }

    public static class Properties {
        boolean hasCollision = true;

        public static Properties of() {
            return new Properties();
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        /** Occlusion only matters to the host's renderer; nothing reads it here. */
        public Properties m_60955_() {
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        public Block m_60734_() {
            return f_61112_;
        }

        public boolean m_60713_(Block block) {
            return f_61112_ == block;
        }

        public boolean m_204336_(TagKey<Block> tag) {
            return tag.contents.contains(f_61112_);
        }

        public boolean m_60795_() {
            return f_61112_ instanceof AirBlock;
        }

        public boolean m_155947_() {
            return f_61112_ instanceof EntityBlock;
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5940_(m_7160_(), level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5939_(m_7160_(), level, pos, CollisionContext.m_82749_());
        }

        /** True when the collision shape fills exactly the unit cube. */
        public boolean m_60838_(BlockGetter level, BlockPos pos) {
            VoxelShape shape = m_60812_(level, pos);
            if (shape.m_83281_() || !shape.m_83215_().equals(new AABB(0, 0, 0, 1, 1, 1))) {
                return false;
            }
            TreeSet<Double> xs = new TreeSet<>(), ys = new TreeSet<>(), zs = new TreeSet<>();
            for (AABB b : shape.m_83299_()) {
                xs.add(b.f_82288_);
                xs.add(b.f_82291_);
                ys.add(b.f_82289_);
                ys.add(b.f_82292_);
                zs.add(b.f_82290_);
                zs.add(b.f_82293_);
            }
            for (Double x = xs.first(); xs.higher(x) != null; x = xs.higher(x)) {
                for (Double y = ys.first(); ys.higher(y) != null; y = ys.higher(y)) {
                    for (Double z = zs.first(); zs.higher(z) != null; z = zs.higher(z)) {
                        Vec3 cell = new Vec3((x + xs.higher(x)) / 2, (y + ys.higher(y)) / 2, (z + zs.higher(z)) / 2);
                        if (shape.m_83299_().stream().noneMatch(b -> b.m_82390_(cell))) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }

        public BlockState m_60717_(Rotation rotation) {
            return f_61112_.m_6843_(m_7160_(), rotation);
        }

        public FluidState m_60819_() {
            return f_61112_.m_5888_(m_7160_());
        }
    }
}
