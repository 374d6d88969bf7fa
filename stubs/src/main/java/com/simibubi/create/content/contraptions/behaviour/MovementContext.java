// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.contraptions.Contraption;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

/**
 * Holds only these five fields, while Create's context also holds motion, rotation and a data tag.
 */
public class MovementContext {
    public BlockPos localPos;
    public BlockState state;
    public CompoundTag blockEntityData;
    public Contraption contraption;
    public Level world;

    public MovementContext(Level world, StructureBlockInfo info, Contraption contraption) {
        this.world = world;
        this.localPos = info.f_74675_();
        this.state = info.f_74676_();
        this.blockEntityData = info.f_74677_();
        this.contraption = contraption;
    }
}
