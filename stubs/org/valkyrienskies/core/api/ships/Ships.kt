// Stand-in for Valkyrien Skies' ships and a server's ship world.
package org.valkyrienskies.core.api.ships

import net.minecraft.world.level.BlockPos
import org.joml.Quaterniond

class ShipTransform {
    val shipToWorldRotation = Quaterniond()
}

open class Ship(val id: Long, val blocks: Set<BlockPos>) {
    val transform = ShipTransform()
}

/** A loaded ship that keeps attachments by their class. */
class LoadedServerShip(id: Long, blocks: Set<BlockPos>) : Ship(id, blocks) {
    private val attachments = HashMap<Class<*>, Any>()

    fun <T> getAttachment(type: Class<T>): T? = type.cast(attachments[type])

    fun setAttachment(value: Any) {
        attachments[value.javaClass] = value
    }
}

class LoadedShips : ArrayList<LoadedServerShip>() {
    fun getById(id: Long) = find { it.id == id }
}

class ServerShipWorld {
    private var lastId = 0L
    val loadedShips = LoadedShips()

    fun createShip(blocks: Set<BlockPos>) = LoadedServerShip(++lastId, blocks).also { loadedShips += it }
}
