// Stand-in for Forge's mod loading context: records the configs a mod registers.
package net.minecraftforge.fml

import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.fml.config.ModConfig

open class ModLoadingContext {
    val configs = HashMap<ModConfig.Type, ForgeConfigSpec?>()

    fun registerConfig(type: ModConfig.Type, spec: ForgeConfigSpec?) {
        configs[type] = spec
    }
}
