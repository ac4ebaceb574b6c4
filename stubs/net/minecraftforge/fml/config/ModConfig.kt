// Stand-in for Forge's mod config types.
package net.minecraftforge.fml.config

object ModConfig {
    /**
     * Forge also has CLIENT and SERVER types.
     */
    enum class Type { COMMON }
}
