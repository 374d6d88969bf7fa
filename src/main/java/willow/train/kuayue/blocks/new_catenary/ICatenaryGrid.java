/*
 * Describes a catenary block's connection points, their count, its connection limit, a numeric
 * type code and which connection types it accepts.
 */
package willow.train.kuayue.blocks.new_catenary;

import java.util.List;

import net.minecraft.world.phys.Vec3;

import willow.train.kuayue.util.enums.CatenaryConnectionTypes;

public interface ICatenaryGrid {
    List<Vec3> getConnectionPoints();
    
    int getConnectionPointCount();
    
    int maxConnectionSize();
    
    int type();
    
    boolean canConnect(CatenaryConnectionTypes types);
}
