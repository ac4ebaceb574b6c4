// Stand-in for Valkyrien Skies' level helpers.
package org.valkyrienskies.mod.common

import net.minecraft.world.level.BlockPos
import net.minecraft.world.level.Level
import org.valkyrienskies.core.api.ships.Ship
import org.valkyrienskies.mod.api.ValkyrienSkies

/** The loaded ship that holds the block at [pos], or null. */
fun Level.getShipManagingPos(pos: BlockPos): Ship? = ValkyrienSkies.getShipWorld(m_7654_())?.loadedShips?.find { pos in it.blocks }
