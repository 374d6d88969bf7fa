/*
 * Sets up the mod. The constructor hands each content registry to the mod event bus, then
 * subscribes the setup and rendering handlers, which the loader calls later in its own order.
 * Common setup registers networking, server hooks, interaction behaviours and schematic injection.
 * Client setup pairs block entities, entities and menus with their renderers and screens. The
 * client events add model layers, a debug overlay and extra models, and the baked models are kept
 * once baking completes. The static fields hold state shared across the mod: one random source,
 * one charged graph task runner and one wire connection handler.
 */
package willow.train.kuayue;

import java.util.Random;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import willow.train.kuayue.catenary.multi_thread.ChargedGraphTaskRunner;
import willow.train.kuayue.catenary.old.CatenaryConnectionHandler;
import willow.train.kuayue.client.screens.CatenaryGridScreen;
import willow.train.kuayue.client.screens.controls.AnimatableBlockControllerScreen;
import willow.train.kuayue.client.screens.controls.AutomaticControlCouplingScreen;
import willow.train.kuayue.config.KYConfig;
import willow.train.kuayue.entity.CatenaryEntityRenderer;
import willow.train.kuayue.event.client.KuayueOverlayInvoker;
import willow.train.kuayue.init.BlockEntitiesInit;
import willow.train.kuayue.init.EntityInit;
import willow.train.kuayue.init.InteractionBehaviourInit;
import willow.train.kuayue.init.MenuInit;
import willow.train.kuayue.init.ModelInit;
import willow.train.kuayue.init.SchematicInjectionInit;
import willow.train.kuayue.init.ServerInit;
import willow.train.kuayue.init.SoundsInit;
import willow.train.kuayue.init.block_init.BlockInit;
import willow.train.kuayue.init.block_init.CustomRenderedDoorBlockInit;
import willow.train.kuayue.init.item_init.CatenaryItemInit;
import willow.train.kuayue.init.item_init.ResourceItemInit;
import willow.train.kuayue.network.KuayueNetworkHandler;
import willow.train.kuayue.tile_entity.tile_entity_models.SelectionCube;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridA1;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridA2;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridC;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryGridC2;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryWire;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.CatenaryWireTest;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.GridConnector;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.InsulatorA;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.InsulatorB;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.CatenaryEndCounterweight;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.CatenaryEndCounterweightSmall;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterWeightEmpty;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterweightHangerLine;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.EndCounterweightHangerLineSmall;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.Weight;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.WeightOnTheGround;
import willow.train.kuayue.tile_entity.tile_entity_models.catenary_grids.end_weight.WeightSmall;
import willow.train.kuayue.tile_entity.tile_entity_renderer.CatenaryBlockEntityRenderer;

/**
 * The mod class the host constructs. It registers the mod's registries on the mod bus, then hooks
 * the common and client setup.
 */
@Mod(Main.MOD_ID)
public class Main {
    public static final String MOD_ID = "kuayue";
    /**
     * One random source for the whole mod; the charged graph runner draws its task ids from it.
     */
    public static final Random KY_RANDOM = new Random();
    /**
     * The single task runner that owns every charged graph; other code reaches the graphs through
     * this instance.
     */
    public static final ChargedGraphTaskRunner CHARGE_GRAPH = new ChargedGraphTaskRunner();
    /**
     * The single handler that remembers each player's clicked ports, keyed by player id.
     */
    public static final CatenaryConnectionHandler CATENARYCONNECTIONHANDLER = new CatenaryConnectionHandler();

    public Main() {
        // This is the mod's own event bus, not the game bus: the registries and the listeners
        // added below only receive events posted on it.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        SoundsInit.register(bus);
        BlockInit.register(bus);
        CustomRenderedDoorBlockInit.register(bus);
        CatenaryItemInit.register(bus);
        ResourceItemInit.register(bus);
        BlockEntitiesInit.register(bus);
        EntityInit.register(bus);
        MenuInit.register(bus);
        KYConfig.register();
        // Each listener is chosen by the event type of its method's parameter; the handlers are
        // private but bound to this instance.
        bus.addListener(this::commonSetup);
        bus.addListener(this::clientSetup);
        bus.addListener(this::registerLayers);
        bus.addListener(this::registerOverlays);
        bus.addListener(this::registerModels);
        bus.addListener(this::bakeModels);
    }

    /**
     * Builds an id in the mod's namespace; for example, asResource("wire") gives kuayue:wire.
     */
    public static ResourceLocation asResource(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    /**
     * Runs after the registries are filled, on both client and server.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        KuayueNetworkHandler.register();
        ServerInit.register();
        InteractionBehaviourInit.register();
        // Schematic injection can throw IOException, which is rethrown unchecked so that a failed
        // read stops loading instead of going unnoticed.
        try {
            SchematicInjectionInit.onSchematicInit();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The get calls on the registry objects need their registries filled, so these pairings happen
     * here and not in the constructor.
     */
    private void clientSetup(FMLClientSetupEvent event) {
        // Catenary and generator block entities share one renderer class, and each type gets its
        // own instance of it.
        BlockEntityRenderers.m_173590_(BlockEntitiesInit.CATENARY_BLOCK_ENTITY.get(), CatenaryBlockEntityRenderer::new);
        BlockEntityRenderers.m_173590_(BlockEntitiesInit.GENERATOR_BLOCK_ENTITY.get(), CatenaryBlockEntityRenderer::new);
        // Both wire entity types, normal and small, use the same renderer.
        EntityRenderers.m_174036_(EntityInit.CATENARY.get(), CatenaryEntityRenderer::new);
        EntityRenderers.m_174036_(EntityInit.SMALL_CATENARY.get(), CatenaryEntityRenderer::new);
        // Each menu type is paired with the constructor of the screen built for it.
        MenuScreens.m_96206_(MenuInit.AUTOMATIC_CONTROL_COUPLING.get(), AutomaticControlCouplingScreen::new);
        MenuScreens.m_96206_(MenuInit.CATENARY_GRID.get(), CatenaryGridScreen::new);
        MenuScreens.m_96206_(MenuInit.ANIMATABLE_BLOCK_CONTROLLER.get(), AnimatableBlockControllerScreen::new);
    }

    /**
     * Every model class supplies its layer location and a factory for its body layer, and each
     * location is paired here with its own factory.
     */
    private void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CatenaryGridA1.CATENARY_GRID_MAIN, CatenaryGridA1::createBodyLayer);
        event.registerLayerDefinition(CatenaryGridA2.CATENARY_GRID_MAIN_2, CatenaryGridA2::createBodyLayer);
        event.registerLayerDefinition(CatenaryWire.CATENARY_WIRE_LAYER, CatenaryWire::createBodyLayer);
        event.registerLayerDefinition(CatenaryWireTest.LAYER_LOCATION, CatenaryWireTest::createBodyLayer);
        event.registerLayerDefinition(SelectionCube.LAYER_LOCATION, SelectionCube::createBodyLayer);
        event.registerLayerDefinition(GridConnector.LAYER_LOCATION, GridConnector::createBodyLayer);
        event.registerLayerDefinition(CatenaryGridC.LAYER_LOCATION, CatenaryGridC::createBodyLayer);
        event.registerLayerDefinition(CatenaryGridC2.LAYER_LOCATION, CatenaryGridC2::createBodyLayer);
        event.registerLayerDefinition(CatenaryEndCounterweight.LAYER_LOCATION, CatenaryEndCounterweight::createBodyLayer);
        event.registerLayerDefinition(EndCounterweightHangerLine.LAYER_LOCATION, EndCounterweightHangerLine::createBodyLayer);
        event.registerLayerDefinition(Weight.LAYER_LOCATION, Weight::createBodyLayer);
        event.registerLayerDefinition(EndCounterWeightEmpty.LAYER_LOCATION, EndCounterWeightEmpty::createBodyLayer);
        event.registerLayerDefinition(EndCounterweightHangerLineSmall.LAYER_LOCATION, EndCounterweightHangerLineSmall::createBodyLayer);
        event.registerLayerDefinition(CatenaryEndCounterweightSmall.LAYER_LOCATION, CatenaryEndCounterweightSmall::createBodyLayer);
        event.registerLayerDefinition(WeightOnTheGround.LAYER_LOCATION, WeightOnTheGround::createBodyLayer);
        event.registerLayerDefinition(WeightSmall.LAYER_LOCATION, WeightSmall::createBodyLayer);
        event.registerLayerDefinition(InsulatorA.LAYER_LOCATION, InsulatorA::createBodyLayer);
        event.registerLayerDefinition(InsulatorB.LAYER_LOCATION, InsulatorB::createBodyLayer);
    }

    /**
     * The catenary debug overlay is drawn above every other overlay.
     */
    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("catenary_debug", KuayueOverlayInvoker::render);
    }

    /**
     * Adds every model in ModelInit.UNBAKED to the models the game loads and bakes.
     */
    private void registerModels(ModelEvent.RegisterAdditional event) {
        ModelInit.UNBAKED.forEach(event::register);
    }

    /**
     * ModelInit.BAKED holds the game's whole baked model map, so it is filled only after baking
     * completes and is replaced each time baking completes again.
     */
    private void bakeModels(ModelEvent.BakingCompleted event) {
        ModelInit.BAKED = event.getModels();
    }
}
