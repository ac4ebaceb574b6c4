// Stand-in for Forge's mod lifecycle events.
package net.minecraftforge.fml.event.lifecycle

class FMLCommonSetupEvent

class FMLClientSetupEvent
