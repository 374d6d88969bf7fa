/*
 * Describes one wire link between numbered points on two blocks, with chained setters, a converter
 * to the view from either end, and save and load to a flat CompoundTag layout of numbered keys.
 * Equality covers every field, so sets built from save data drop exact duplicates.
 */
package willow.train.kuayue.util.save_data;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

/**
 * One wire between point1 of the block at pos1 and point2 of the block at pos2. A block entity
 * keeps it from its own side: its own point first, pos1 = ZERO and pos2 the offset to the other
 * block.
 */
public class CatenaryConnectionSaveData {
    /**
     * Indices of the connection points on each block; 0 until set.
     */
    private int point1;
    private int point2;
    /**
     * Both positions start at the origin, so an end left unset refers to the block itself in the
     * sided form.
     */
    private BlockPos pos1 = BlockPos.f_121853_;
    private BlockPos pos2 = BlockPos.f_121853_;
    private CatenaryConnectionTypes type = CatenaryConnectionTypes.NONE;

    /**
     * Starts an empty link for the chained setters below, each of which returns this.
     */
    public static CatenaryConnectionSaveData create() {
        return new CatenaryConnectionSaveData();
    }

    public CatenaryConnectionSaveData point1(int index, BlockPos pos) {
        this.point1 = index;
        this.pos1 = pos;
        return this;
    }

    public CatenaryConnectionSaveData point2(int index, BlockPos pos) {
        this.point2 = index;
        this.pos2 = pos;
        return this;
    }

    public CatenaryConnectionSaveData type(CatenaryConnectionTypes type) {
        this.type = type;
        return this;
    }

    public int getPoint1() {
        return point1;
    }

    public int getPoint2() {
        return point2;
    }

    public BlockPos getPos1() {
        return pos1;
    }

    public BlockPos getPos2() {
        return pos2;
    }

    public CatenaryConnectionTypes getType() {
        return type;
    }

    /**
     * The same wire seen from the block at pos: its own end first, relative to it.
     */
    public CatenaryConnectionSaveData sided(BlockPos pos) {
        // Any pos other than pos1 is handled as the pos2 end, and the two ends are swapped.
        // Example: pos1 (0,64,0) and pos2 (6,64,0), sided at (6,64,0), put the old point2 first
        // and give pos2 (0,64,0) minus (6,64,0), i.e. (-6,0,0).
        if (pos.equals(pos1)) {
            return create().point1(point1, BlockPos.f_121853_).point2(point2, pos2.m_121996_(pos)).type(type);
        }
        return create().point1(point2, BlockPos.f_121853_).point2(point1, pos1.m_121996_(pos)).type(type);
    }

    /**
     * Appends this entry under the prefix; "_c" counts the entries so far.
     */
    public void saveSidedToNBT(CompoundTag tag, String prefix) {
        // An absent counter reads as 0, so the first call with prefix connections writes
        // connections_0_p1 and the other fields and sets connections_c to 1; the next call writes
        // index 1.
        int count = tag.m_128451_(prefix + "_c");
        tag.m_128405_(prefix + "_c", count + 1);
        String key = prefix + "_" + count + "_";
        tag.m_128405_(key + "p1", point1);
        tag.m_128405_(key + "p2", point2);
        // Positions are packed into single longs and unpacked with the matching BlockPos call on
        // read.
        tag.m_128356_(key + "b1", pos1.m_121878_());
        tag.m_128356_(key + "b2", pos2.m_121878_());
        tag.m_128359_(key + "t", type.encode());
    }

    /**
     * Reads only indices 0 up to the stored count, so keys beyond it are ignored. Entries with
     * equal fields merge in the returned set, which can therefore hold fewer than count.
     */
    public static Set<CatenaryConnectionSaveData> readSidedFromNBT(CompoundTag tag, String prefix) {
        Set<CatenaryConnectionSaveData> result = new HashSet<>();
        int count = tag.m_128451_(prefix + "_c");
        for (int i = 0; i < count; i++) {
            String key = prefix + "_" + i + "_";
            result.add(create()
                    .point1(tag.m_128451_(key + "p1"), BlockPos.m_122022_(tag.m_128454_(key + "b1")))
                    .point2(tag.m_128451_(key + "p2"), BlockPos.m_122022_(tag.m_128454_(key + "b2")))
                    .type(CatenaryConnectionTypes.decode(tag.m_128461_(key + "t"))));
        }
        return result;
    }

    /**
     * The same wire saved from its two ends has swapped points and different relative positions,
     * so its two sided forms are not equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CatenaryConnectionSaveData d && point1 == d.point1 && point2 == d.point2
                && pos1.equals(d.pos1) && pos2.equals(d.pos2) && type == d.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(point1, point2, pos1, pos2, type);
    }
}
