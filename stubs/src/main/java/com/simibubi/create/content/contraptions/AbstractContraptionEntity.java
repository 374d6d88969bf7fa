// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.AllMovementBehaviours;
import com.simibubi.create.content.contraptions.behaviour.MovementBehaviour;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;
import com.simibubi.create.content.contraptions.behaviour.MovingInteractionBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.StructureBlockInfo;

public class AbstractContraptionEntity extends Entity {
    /** Host: the type every contraption entity here has. */
    public static final EntityType<AbstractContraptionEntity> TYPE = EntityType.Builder
            .<AbstractContraptionEntity>m_20704_((type, level) -> new AbstractContraptionEntity(level, new Contraption()), MobCategory.MISC)
            .m_20712_("contraption");

    protected Contraption contraption;

    /** Host: an entity carrying the contraption; add it to the level to have it ticked. */
    public AbstractContraptionEntity(Level level, Contraption contraption) {
        super(TYPE, level);
        this.contraption = contraption;
        contraption.entity = this;
    }

    public Contraption getContraption() {
        return contraption;
    }

    public boolean handlePlayerInteraction(Player player, BlockPos localPos, Direction side, InteractionHand interactionHand) {
        MovingInteractionBehaviour interactor = contraption.interactors.get(localPos);
        return interactor != null && interactor.handlePlayerInteraction(player, interactionHand, localPos, this);
    }

    /** Each block with a movement behaviour acts once per tick. */
    @Override
    public void m_8119_() {
        // A new MovementContext is built for every block on each tick, so nothing a behaviour
        // keeps in it lasts to the next tick; Create keeps one context per actor from assembly on.
        for (StructureBlockInfo info : List.copyOf(contraption.getBlocks().values())) {
            MovementBehaviour behaviour = AllMovementBehaviours.getBehaviour(info.f_74676_());
            if (behaviour != null) {
                behaviour.tick(new MovementContext(m_9236_(), info, contraption));
            }
        }
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Loading and saving do nothing here, so the contraption is not kept in NBT, as Create keeps
     * it.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
