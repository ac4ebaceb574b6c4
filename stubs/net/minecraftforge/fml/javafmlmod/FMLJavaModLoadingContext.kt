// Stand-in for Forge's loading context of a mod, with its own event bus.
package net.minecraftforge.fml.javafmlmod

import net.minecraftforge.eventbus.api.EventBus
import net.minecraftforge.fml.ModLoadingContext

class FMLJavaModLoadingContext : ModLoadingContext() {
    val modEventBus = EventBus()
}
