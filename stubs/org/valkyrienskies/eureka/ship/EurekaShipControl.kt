// Stand-in for Eureka's ship control attachment.
package org.valkyrienskies.eureka.ship

import org.valkyrienskies.core.api.ships.LoadedServerShip
import org.valkyrienskies.mod.api.SeatedControllingPlayer

/**
 * This stub only holds flags, while Eureka's control also applies forces to the ship on each
 * physics tick.
 */
class EurekaShipControl(private val ship: LoadedServerShip) {
    var aligning = false
    var anchorsActive = 0

    fun isCruising() = ship.getAttachment(SeatedControllingPlayer::class.java)?.cruising == true

    companion object {
        fun getOrCreate(ship: LoadedServerShip) =
            ship.getAttachment(EurekaShipControl::class.java) ?: EurekaShipControl(ship).also { ship.setAttachment(it) }
    }
}
