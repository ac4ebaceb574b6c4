package pet.fiona.cc_eureka

import com.mojang.logging.LogUtils
import dan200.computercraft.api.ComputerCraftAPI
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import pet.fiona.cc_eureka.peripherals.ShipHelmPeripheral

// The value here should match an entry in the META-INF/mods.toml file
@Mod(CCEurekaMod.MODID)
class CCEurekaMod(context : FMLJavaModLoadingContext) {
    companion object {
        // Directly reference a slf4j logger
        private val LOGGER = LogUtils.getLogger()
        // Define mod id in a common place for everything to reference
        const val MODID = "cc_eureka"
    }

    /**
     * Runs once when the mod is constructed; listeners registered here must be in place before the
     * lifecycle events they handle are fired.
     */
    init {
        val modEventBus = context.modEventBus

        // Register the commonSetup method for modloading
        modEventBus.addListener<FMLCommonSetupEvent> { event -> commonSetup(event) }

        // Register ourselves for server and other game events we are interested in
        MinecraftForge.EVENT_BUS.register(this)

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        Config.register(context);

        // Exposes the ShipHelmPeripheral Lua functions as a generic source, so any ship helm block
        // entity gains them as a peripheral.
        ComputerCraftAPI.registerGenericSource(ShipHelmPeripheral);
    }

    /**
     * Left empty; it is registered as a listener so setup code has a place to go.
     */
    private fun commonSetup(event: FMLCommonSetupEvent) {}

    @SubscribeEvent
    fun onServerStarting(event: ServerStartingEvent?) {}

    // Client-only mod bus subscriber
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = [Dist.CLIENT])
    object ClientModEvents {
        @SubscribeEvent
        fun onClientSetup(event: FMLClientSetupEvent?) {}
    }
}
