// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Not registered in any registry here, unlike the host's sound events.
 */
public class SoundEvents {
    /** block.iron_door.close */
    public static final SoundEvent f_12055_ = SoundEvent.m_262824_(new ResourceLocation("block.iron_door.close"));
    /** block.iron_door.open */
    public static final SoundEvent f_12056_ = SoundEvent.m_262824_(new ResourceLocation("block.iron_door.open"));
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = SoundEvent.m_262824_(new ResourceLocation("entity.experience_orb.pickup"));
    public static final SoundEvent SHEEP_SHEAR = SoundEvent.m_262824_(new ResourceLocation("entity.sheep.shear"));
}
