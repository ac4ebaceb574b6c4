// Stand-in for Forge's physical sides.
package net.minecraftforge.api.distmarker

/**
 * Forge also has DEDICATED_SERVER.
 */
enum class Dist { CLIENT }
