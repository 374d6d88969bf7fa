// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    /** no mirroring */
    NONE,
    /** swaps north and south */
    LEFT_RIGHT,
    /** swaps west and east */
    FRONT_BACK;

    /** The turn that mirrors a facing: half a turn for a facing across the mirror's axis. */
    public Rotation m_54846_(Direction d) {
        boolean across = this == LEFT_RIGHT ? d.m_122431_() != 0 : this == FRONT_BACK && d.m_122429_() != 0;
        return across ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
