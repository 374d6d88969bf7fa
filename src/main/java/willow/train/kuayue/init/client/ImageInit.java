/*
 * A static, ordinary HashMap caches one record per path.
 */
package willow.train.kuayue.init.client;

import java.util.HashMap;

import net.minecraft.resources.ResourceLocation;

import willow.train.kuayue.Main;

/**
 * The mod's GUI textures, each registered once by path.
 */
public class ImageInit {
    public static final HashMap<String, ImageRegex> IMAGES = new HashMap<>();

    /**
     * Only the first call for a path builds a record; later calls return it unchanged. For
     * example, register("a", 1) followed by register("a", 2) gives index 1 both times.
     */
    public static ImageRegex register(String path, int index) {
        return IMAGES.computeIfAbsent(path, p -> new ImageRegex(Main.asResource(p), index));
    }

    public record ImageRegex(ResourceLocation location, int index) {
    }
}
