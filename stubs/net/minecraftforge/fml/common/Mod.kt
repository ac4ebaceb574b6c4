// Stand-in for Forge's mod annotations.
package net.minecraftforge.fml.common

import net.minecraftforge.api.distmarker.Dist

annotation class Mod(val value: String) {
    /**
     * The value defaults to an empty array here, while Forge's default is both physical sides.
     */
    annotation class EventBusSubscriber(val modid: String, val bus: Bus, val value: Array<Dist> = []) {
        enum class Bus { MOD }
    }
}
