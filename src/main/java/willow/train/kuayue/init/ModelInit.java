/*
 * Collects model locations for baking in UNBAKED and looks up baked models in BAKED, which stays
 * null until assigned. render draws a baked model's quads through the client item renderer with an
 * empty item stack.
 */
package willow.train.kuayue.init;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.model.data.ModelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelInit {
    private static final RandomSource modelRandom = RandomSource.m_216327_();
    private static final Logger LOGGER = LoggerFactory.getLogger("model");

    public static final List<ResourceLocation> UNBAKED = new ArrayList<>();
    public static Map<ResourceLocation, BakedModel> BAKED = null;

    public static void register(ResourceLocation location) {
        UNBAKED.add(location);
    }

    public static BakedModel getModel(ResourceLocation location) {
        // Before BAKED is set, lookups log an error and return null.
        if (BAKED == null) {
            LOGGER.error("Called too early!");
            return null;
        }

        // An unknown location also yields null, but without logging.
        return BAKED.getOrDefault(location, null);
    }

    public static void render(PoseStack pose, BakedModel model, VertexConsumer buffer, int light, int overlay) {
        ItemRenderer renderer = Minecraft.m_91087_().m_91291_();

        renderer.m_115162_(pose,
                buffer,
                model.getQuads(null, null, modelRandom, ModelData.EMPTY, null),
                ItemStack.f_41583_,
                light,
                overlay);
    }
}
