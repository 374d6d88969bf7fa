// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.material;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid();
    /** WATER */
    public static final Fluid f_76193_ = new Fluid();
}
