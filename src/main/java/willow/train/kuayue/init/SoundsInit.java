/*
 * Registers the turnstile beep sound event on a deferred register that register(bus) attaches to
 * the mod bus.
 */
package willow.train.kuayue.init;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import willow.train.kuayue.Main;

public class SoundsInit {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Main.MOD_ID);

    /**
     * The location passed to the event equals its registry name, both under the mod id.
     */
    public static final RegistryObject<SoundEvent> BEEP_TURNSTILE =
            SOUNDS.register("beep_turnstile", () -> SoundEvent.m_262824_(Main.asResource("beep_turnstile")));

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
