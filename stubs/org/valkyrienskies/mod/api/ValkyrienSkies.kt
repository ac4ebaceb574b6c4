// Stand-in for Valkyrien Skies' mod API: each server's ship world and a ship's seated controller.
package org.valkyrienskies.mod.api

import net.minecraft.world.level.Direction
import net.minecraft.world.level.MinecraftServer
import org.valkyrienskies.core.api.ships.ServerShipWorld
import java.util.WeakHashMap

object ValkyrienSkies {
    private val shipWorlds = WeakHashMap<MinecraftServer, ServerShipWorld>()

    fun getShipWorld(server: MinecraftServer?) = server?.let { shipWorlds.getOrPut(it) { ServerShipWorld() } }
}

class SeatedControllingPlayer(val seatInDirection: Direction) {
    var cruising = false
    var forward = 0.0f
    var left = 0.0f
    var up = 0.0f

    fun setCruise(value: Boolean) { cruising = value }
    fun setForwardImpulse(value: Float) { forward = value }
    fun setLeftImpulse(value: Float) { left = value }
    fun setUpImpulse(value: Float) { up = value }
}
