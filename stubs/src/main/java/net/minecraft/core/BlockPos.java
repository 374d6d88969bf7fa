// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos m_121955_(Vec3i v) {
        return new BlockPos(m_123341_() + v.m_123341_(), m_123342_() + v.m_123342_(), m_123343_() + v.m_123343_());
    }

    public BlockPos m_121996_(Vec3i v) {
        return new BlockPos(m_123341_() - v.m_123341_(), m_123342_() - v.m_123342_(), m_123343_() - v.m_123343_());
    }

    /** x in the top 26 bits, z in the next 26, y in the low 12. */
    public long m_121878_() {
        return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | (long) m_123342_() & 0xFFFL;
    }

    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public BlockPos m_121945_(Direction d) {
        return new BlockPos(m_123341_() + d.m_122429_(), m_123342_() + d.m_122430_(), m_123343_() + d.m_122431_());
    }

    public BlockPos m_7494_() {
        return m_121945_(Direction.UP);
    }

    public BlockPos m_7495_() {
        return m_121945_(Direction.DOWN);
    }

    public BlockPos m_7949_() {
        return this;
    }
}
