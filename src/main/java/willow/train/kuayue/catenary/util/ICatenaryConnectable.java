/*
 * Declares the calls one wire-holding block entity offers: its points by index, checks for a link
 * to a given block and for being full or empty, joining from saved connection data, and refreshing
 * its drawn wires, forced or not.
 */
package willow.train.kuayue.catenary.util;

import net.minecraft.core.BlockPos;

import willow.train.kuayue.blocks.new_catenary.ICatenaryGrid;
import willow.train.kuayue.catenary.data.ConnectionPoint;
import willow.train.kuayue.util.save_data.CatenaryConnectionSaveData;

/**
 * A block entity that wires can be joined to.
 */
public interface ICatenaryConnectable extends ICatenaryGrid {
    /**
     * Rotation of the block's points about Y, in degrees.
     */
    float getRotation();

    ConnectionPoint getConnectionPos(int index);

    boolean alreadyHasConnect(BlockPos other);

    boolean full();

    boolean empty();

    void connect(CatenaryConnectionSaveData data);

    /**
     * Drops every connection of this block, also at the blocks on their other ends.
     */
    void removeMe();

    void updateRenderConnection(boolean force);
}
