// Stand-in for Minecraft's block state properties.
package net.minecraft.world.level.block.state.properties

import net.minecraft.world.level.Direction

class Property<T>

object BlockStateProperties {
    val f_61374_ = Property<Direction>()
}
