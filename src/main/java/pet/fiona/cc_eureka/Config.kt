package pet.fiona.cc_eureka

import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.config.ModConfigEvent

// An example config class. This is not required, but it's a good idea to have one to keep your config organized.
@Mod.EventBusSubscriber(modid = CCEurekaMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
object Config {
    private val BUILDER = ForgeConfigSpec.Builder()
    /**
     * The builder defines no entries, so the spec builds empty and the config file it produces
     * holds no values.
     */
    val SPEC: ForgeConfigSpec? = BUILDER.build()
    fun register(context: ModLoadingContext) {
        // Registered as COMMON, so the same config is loaded on both client and server.
        context.registerConfig(ModConfig.Type.COMMON, SPEC)
    }

    /**
     * Fires on config load and reload; does nothing yet.
     */
    @SubscribeEvent
    fun onLoad(event: ModConfigEvent?) {}
}
