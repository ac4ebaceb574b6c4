// Stand-in for Forge's common API: the game's event bus and config specs.
package net.minecraftforge.common

import net.minecraftforge.eventbus.api.EventBus

object MinecraftForge {
    val EVENT_BUS = EventBus()
}

class ForgeConfigSpec {
    class Builder {
        fun build() = ForgeConfigSpec()
    }
}
