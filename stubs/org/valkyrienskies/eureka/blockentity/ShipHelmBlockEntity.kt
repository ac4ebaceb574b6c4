// Stand-in for Eureka's ship helm block entity.
package org.valkyrienskies.eureka.blockentity

import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.BlockEntity
import net.minecraft.world.level.BlockPos
import net.minecraft.world.level.Level
import org.valkyrienskies.mod.api.ValkyrienSkies

class ShipHelmBlockEntity(level: Level?, pos: BlockPos) : BlockEntity(level, pos) {
    private fun shipWorld() = ValkyrienSkies.getShipWorld(m_58904_()!!.m_7654_())!!

    /**
     * This stub ignores player and builds the ship from the helm block only, while Eureka
     * assembles the connected blocks.
     */
    fun assemble(player: Player) {
        shipWorld().createShip(setOf(m_58899_()))
    }

    fun disassemble() {
        shipWorld().loadedShips.removeIf { m_58899_() in it.blocks }
    }
}
