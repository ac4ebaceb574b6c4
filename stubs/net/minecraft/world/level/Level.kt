// Stand-in for Minecraft's levels, their server, and the blocks and block entities placed in them.
package net.minecraft.world.level

import net.minecraft.world.level.block.state.properties.Property

data class BlockPos(val x: Int, val y: Int, val z: Int)

enum class Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    fun m_122424_() = entries[ordinal xor 1]
}

class BlockState(vararg values: Pair<Property<*>, Any>) {
    private val values = mapOf(*values)

    @Suppress("UNCHECKED_CAST")
    fun <T> m_61143_(property: Property<T>) = values.getValue(property) as T
}

open class Level(val f_46443_: Boolean, private val server: MinecraftServer?, private val dimension: String) {
    val blocks = HashMap<BlockPos, BlockState>()

    fun m_7654_() = server
    /**
     * A position with no block throws NoSuchElementException here, while Minecraft's getBlockState
     * gives air.
     */
    fun m_8055_(pos: BlockPos) = blocks.getValue(pos)
    fun m_46472_() = dimension
}

class ServerLevel(server: MinecraftServer, dimension: String) : Level(false, server, dimension) {
    init {
        server.levels[dimension] = this
    }
}

class MinecraftServer {
    val levels = HashMap<String, ServerLevel>()

    fun m_129880_(dimension: String) = levels.getValue(dimension)
}

open class BlockEntity(private val level: Level?, private val pos: BlockPos) {
    fun m_58904_() = level
    fun m_58899_() = pos
}
