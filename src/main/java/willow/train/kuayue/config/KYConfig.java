/*
 * The static block builds both values under the "catenary" section and finishes SPEC, which
 * register hands to Forge as a COMMON config. Each getter reads its ForgeConfigSpec value on the
 * first call and returns the stored value afterwards. The stored values are never reset, so edits
 * made after the first call are not picked up until restart.
 */
package willow.train.kuayue.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The mod's common config; the getters read each value once and keep it.
 */
public class KYConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue MAX_CATENARY_CONNECTION_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue CATENARY_RENDER_SPACING;

    /**
     * Boxed so that null can mark "not yet read"; each stays null until its getter is first
     * called.
     */
    private static Double maxCatenaryConnectionDistance;
    private static Float catenaryRenderSpacing;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("catenary");
        MAX_CATENARY_CONNECTION_DISTANCE = builder
                .comment("The longest wire between two catenary blocks, in blocks")
                .defineInRange("maxConnectionDistance", 32.0, 1.0, 128.0);
        CATENARY_RENDER_SPACING = builder
                .comment("Distance between two points of a hanging wire when it is drawn")
                .defineInRange("renderSpacing", 0.5, 0.05, 4.0);
        builder.pop();
        SPEC = builder.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    public static double getCachedMaxCatenaryConnectionDistance() {
        if (maxCatenaryConnectionDistance == null) {
            maxCatenaryConnectionDistance = MAX_CATENARY_CONNECTION_DISTANCE.get();
        }
        return maxCatenaryConnectionDistance;
    }

    public static float getCatenaryRenderSpacing() {
        if (catenaryRenderSpacing == null) {
            // floatValue narrows the double once, so the stored spacing is the nearest float; 0.05
            // becomes 0.05000000074505806.
            catenaryRenderSpacing = CATENARY_RENDER_SPACING.get().floatValue();
        }
        return catenaryRenderSpacing;
    }
}
