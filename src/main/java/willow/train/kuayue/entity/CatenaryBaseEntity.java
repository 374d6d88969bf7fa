/*
 * Holds one wire. start and end are the wire's exact end points, and blockA and blockB the blocks
 * it joins. The entity itself stands at their midpoint, which only the full constructor sets.
 * m_7378_ and m_7380_ mirror each other: the blocks as text and the end points as six doubles, so
 * a tag written by one reads back through the other.
 */
package willow.train.kuayue.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A wire of the older wire system, hung between two ports; it saves its two end blocks as
 * "blockA" and "blockB", each as the text "x,y,z".
 */
public class CatenaryBaseEntity extends Entity {
    /**
     * All four stay at the origin until the full constructor or m_7378_ sets them; the
     * two-argument constructor leaves them as they are.
     */
    public Vec3 start = Vec3.f_82478_;
    public Vec3 end = Vec3.f_82478_;
    public BlockPos blockA = BlockPos.f_121853_;
    public BlockPos blockB = BlockPos.f_121853_;

    public CatenaryBaseEntity(EntityType<? extends CatenaryBaseEntity> type, Level level) {
        super(type, level);
    }

    public CatenaryBaseEntity(EntityType<? extends CatenaryBaseEntity> type, Level level, Vec3 start, Vec3 end, BlockPos blockA, BlockPos blockB) {
        this(type, level);
        this.start = start;
        this.end = end;
        this.blockA = blockA;
        this.blockB = blockB;
        // Midway between the ports, so that the 36-block search from either anchor reaches it.
        Vec3 middle = start.m_82549_(end).m_82490_(0.5);
        this.m_6034_(middle.f_82479_, middle.f_82480_, middle.f_82481_);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        blockA = read(tag.m_128461_("blockA"));
        blockB = read(tag.m_128461_("blockB"));
        // start and end are read independently of the entity's own position, which this method
        // does not touch.
        start = new Vec3(tag.m_128459_("startX"), tag.m_128459_("startY"), tag.m_128459_("startZ"));
        end = new Vec3(tag.m_128459_("endX"), tag.m_128459_("endY"), tag.m_128459_("endZ"));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128359_("blockA", blockA.m_123341_() + "," + blockA.m_123342_() + "," + blockA.m_123343_());
        tag.m_128359_("blockB", blockB.m_123341_() + "," + blockB.m_123342_() + "," + blockB.m_123343_());
        tag.m_128347_("startX", start.f_82479_);
        tag.m_128347_("startY", start.f_82480_);
        tag.m_128347_("startZ", start.f_82481_);
        tag.m_128347_("endX", end.f_82479_);
        tag.m_128347_("endY", end.f_82480_);
        tag.m_128347_("endZ", end.f_82481_);
    }

    private static BlockPos read(String text) {
        String[] xyz = text.split(",");
        // Expects the three comma-separated integers that m_7380_ writes: "-12,64,7" gives
        // BlockPos(-12, 64, 7). Parts after the third are ignored. Fewer than three parts throw
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        return new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
    }
}
