// Stand-in for Create (host library): only what the mod calls.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class WrenchItem extends Item {
    public WrenchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        BlockState state = context.m_43725_().m_8055_(context.m_8083_());
        // Create also passes to the default use when the player may not build; this stub does not
        // check that.
        if (player == null || !(state.m_60734_() instanceof IWrenchable actor)) {
            return super.m_6225_(context);
        }
        return player.m_6144_() ? actor.onSneakWrenched(state, context) : actor.onWrenched(state, context);
    }
}
