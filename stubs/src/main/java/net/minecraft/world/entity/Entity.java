// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean removed;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() {
        return level;
    }

    /**
     * Does nothing here; the host's tick runs the base entity tick, which handles fire, portals
     * and fluids.
     */
    public void m_8119_() {
    }

    /**
     * Only sets the flag; the host also tells the level, which stops ticking and tracking the
     * entity.
     */
    public void m_146870_() {
        this.removed = true;
    }

    public boolean m_213877_() {
        return removed;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public UUID m_142081_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Stores the coordinates only; the host's setPos also moves the stored bounding box and the
     * entity's chunk section.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** Yaw in degrees: 0 faces south, 90 west, 180 north, 270 east. */
    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** Pitch in degrees: positive looks down. */
    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Direction m_6350_() {
        return Direction.fromYRot(yRot);
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() {
        return type.height * 0.85F;
    }

    public Vec3 m_146892_() {
        return m_20182_().m_82520_(0, getEyeHeight(), 0);
    }

    /**
     * The first block outline the look ray from the eyes meets within the distance, or a miss
     * (as the host's pick with outline shapes; fluids are not hit here).
     */
    public HitResult m_19907_(double distance, float partialTicks, boolean hitFluids) {
        Vec3 from = m_146892_();
        Vec3 to = from.m_82549_(m_20154_().m_82490_(distance));
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] delta = new double[3];
        for (int a = 0; a < 3; a++) {
            cell[a] = (int) Math.floor(o[a]);
            step[a] = (int) Math.signum(d[a]);
            delta[a] = step[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / d[a]);
            next[a] = step[a] == 0 ? Double.POSITIVE_INFINITY
                    : (step[a] > 0 ? cell[a] + 1 - o[a] : o[a] - cell[a]) * delta[a];
        }
        while (true) {
            BlockHitResult hit = hitIn(new BlockPos(cell[0], cell[1], cell[2]), o, d);
            if (hit != null) {
                return hit;
            }
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[a] > 1) {
                return BlockHitResult.miss(to, Direction.getNearest(-d[0], -d[1], -d[2]),
                        new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
            }
            cell[a] += step[a];
            next[a] += delta[a];
        }
    }

    private BlockHitResult hitIn(BlockPos pos, double[] o, double[] d) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return null;
        }
        BlockHitResult best = null;
        double bestT = Double.MAX_VALUE;
        Direction[][] faces = {{Direction.WEST, Direction.EAST}, {Direction.DOWN, Direction.UP}, {Direction.NORTH, Direction.SOUTH}};
        for (AABB box : state.m_60808_(level, pos).m_83299_()) {
            double[] lo = {box.f_82288_ + pos.m_123341_(), box.f_82289_ + pos.m_123342_(), box.f_82290_ + pos.m_123343_()};
            double[] hi = {box.f_82291_ + pos.m_123341_(), box.f_82292_ + pos.m_123342_(), box.f_82293_ + pos.m_123343_()};
            double enter = 0;
            double exit = 1;
            Direction face = null;
            for (int a = 0; a < 3 && enter <= exit; a++) {
                if (d[a] == 0) {
                    if (o[a] < lo[a] || o[a] > hi[a]) {
                        exit = -1;
                    }
                    continue;
                }
                double t1 = ((d[a] > 0 ? lo[a] : hi[a]) - o[a]) / d[a];
                double t2 = ((d[a] > 0 ? hi[a] : lo[a]) - o[a]) / d[a];
                if (t1 > enter) {
                    enter = t1;
                    face = faces[a][d[a] > 0 ? 0 : 1];
                }
                exit = Math.min(exit, t2);
            }
            if (enter <= exit && enter < bestT) {
                bestT = enter;
                Vec3 at = new Vec3(o[0] + d[0] * enter, o[1] + d[1] * enter, o[2] + d[2] * enter);
                best = new BlockHitResult(at, face == null ? Direction.getNearest(-d[0], -d[1], -d[2]) : face, pos, face == null);
            }
        }
        return best;
    }

    public AABB m_20191_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    /** Position, facing and UUID, then the entity's own data (m_7380_). */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        this.m_7380_(tag);
        return tag;
    }

    /**
     * Reads back only those keys; a host-format tag's Pos and Rotation lists are not read.
     */
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        this.m_7378_(tag);
    }
}
