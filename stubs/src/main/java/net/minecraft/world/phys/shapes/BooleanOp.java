// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    /** OR */
    BooleanOp f_82695_ = (a, b) -> a || b;

    boolean m_82701_(boolean a, boolean b);
}
