/*
 * Tests the helm's Lua methods by calling them through ComputerCraftAPI on a helm placed at one
 * position in a new server level, and checks each result or LuaException message. JUnit makes a
 * new instance for each test, so each test gets its own mod context, server and helm, and ships
 * made in one test are not seen by another. A ship exists only after a test calls assemble. Tests
 * then reach it through the server's ship world, where it must be the only loaded ship.
 */
package pet.fiona.cc_eureka

import dan200.computercraft.api.ComputerCraftAPI
import dan200.computercraft.api.lua.LuaException
import net.minecraft.world.level.BlockPos
import net.minecraft.world.level.BlockState
import net.minecraft.world.level.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.level.MinecraftServer
import net.minecraft.world.level.ServerLevel
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity
import org.valkyrienskies.eureka.ship.EurekaShipControl
import org.valkyrienskies.mod.api.SeatedControllingPlayer
import org.valkyrienskies.mod.api.ValkyrienSkies

class ShipHelmPeripheralTest {
    /**
     * The loading test expects that building the mod with this context has registered the COMMON
     * config spec and the ship_helm methods.
     */
    private val context = FMLJavaModLoadingContext().also { CCEurekaMod(it) }
    private val server = MinecraftServer()
    private val pos = BlockPos(0, 64, 0)
    private val helm = ShipHelmBlockEntity(ServerLevel(server, "overworld").also {
        // The helm needs a facing value in its block state. The movement test expects this NORTH
        // facing to come back as SOUTH, the opposite direction, in the seat.
        it.blocks[pos] = BlockState(BlockStateProperties.f_61374_ to Direction.NORTH)
    }, pos)

    private fun call(name: String, vararg args: Any, on: Any = helm) = ComputerCraftAPI.callMethod(on, name, *args)
    /**
     * Returns the message of the LuaException that the call must throw. Any other outcome fails
     * the test. The on parameter lets errors target helms that have a broken level.
     */
    private fun error(name: String, vararg args: Any, on: Any = helm) = assertThrows<LuaException> { call(name, *args, on = on) }.message
    /**
     * single() fails unless exactly one ship is loaded in this server's ship world, so this is
     * valid only after assemble.
     */
    private fun ship() = ValkyrienSkies.getShipWorld(server)!!.loadedShips.single()
    /**
     * The !! fails the test if no SeatedControllingPlayer is attached, which move is expected to
     * do.
     */
    private fun seat() = ship().getAttachment(SeatedControllingPlayer::class.java)!!

    @Test
    fun loading() {
        assertSame(Config.SPEC, context.configs.getValue(ModConfig.Type.COMMON))
        assertEquals(listOf("ship_helm"), ComputerCraftAPI.getPeripheralTypes(helm))
    }

    @Test
    fun alignment() {
        call("assemble")
        call("startAligning")
        assertEquals(true, call("isAligning"))
        assertEquals(true, EurekaShipControl.getOrCreate(ship()).aligning)
        call("stopAligning")
        assertEquals(false, call("isAligning"))
    }

    @Test
    fun cruise() {
        call("assemble")
        call("startCruising")
        assertEquals(true, call("isCruising"))
        call("stopCruising")
        assertEquals(false, call("isCruising"))
    }

    @Test
    fun anchors() {
        call("assemble")
        assertEquals(false, call("isAnchored"))
        // 0 reads as not anchored and 2 reads as anchored, so isAnchored should not test for a
        // count of exactly one.
        EurekaShipControl.getOrCreate(ship()).anchorsActive = 2
        assertEquals(true, call("isAnchored"))
    }

    @Test
    fun movement() {
        call("assemble")
        // 3.5 is expected back as 1.0 and -2.0 as -1.0, so forward and left are clamped to the
        // range -1 to 1, while 0.5 is kept as it is.
        call("move", 3.5, -2.0, 0.5)
        val seat = seat()
        assertEquals(listOf(1.0f, -1.0f, 0.5f, Direction.SOUTH), listOf(seat.forward, seat.left, seat.up, seat.seatInDirection))
        call("stopMoving")
        // stopMoving must zero the same seat object, not attach a new one.
        assertSame(seat, seat())
        assertEquals(listOf(0.0f, 0.0f, 0.0f), listOf(seat.forward, seat.left, seat.up))
        for ((axis, name) in listOf("Forward", "Rotational", "Up").withIndex()) {
            // For axis index 0, 1 or 2, only that argument is NaN. The expected messages name the
            // arguments, in order, Forward, Rotational and Up.
            assertEquals("$name movement is not finite.", error("move", *Array<Any>(3) { if (it == axis) Double.NaN else 0.0 }))
        }
        // The argument index in the message is 1-based, so index 0 is reported as #1.
        assertEquals("bad argument #1 (number expected)", error("move", "a", 0.0, 0.0))
    }

    @Test
    fun assembly() {
        // With no ship holding the helm's position, the ship methods are expected to throw this
        // message.
        assertEquals("ShipHelm not attached to ship", error("isAligning"))
        call("assemble")
        assertEquals(false, call("isAligning"))
        call("disassemble")
        assertEquals("ShipHelm not attached to ship", error("isAligning"))
    }

    @Test
    fun yaw() {
        call("assemble")
        assertEquals(0.0, call("getYaw"))
        ship().transform.shipToWorldRotation.rotateY(0.5)
        // JOML's rotateY takes radians, so getYaw must report 0.5 radians, within 1e-9.
        assertEquals(0.5, call("getYaw") as Double, 1e-9)
    }

    @Test
    fun errors() {
        // Covers a null level and a client-side level with no server. Both must give the same
        // no-world message.
        for (level in listOf(null, Level(true, null, "overworld"))) {
            assertEquals("ShipHelm has no world", error("isAligning", on = ShipHelmBlockEntity(level, pos)))
        }
    }
}
