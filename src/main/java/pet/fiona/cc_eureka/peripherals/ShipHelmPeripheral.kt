/*
 * Exposes Lua functions on ship helm block entities so ComputerCraft computers can steer a ship.
 * Each call builds a fresh ShipHelmWrapper, which finds the helm's ship, its loaded server-side
 * copy, its control object and a seated controlling player attachment, then reads or writes that
 * state. Steering writes impulses and cruise on the attachment, while alignment and anchors go
 * through the control object. Every function is marked to run on the main thread, and failed
 * lookups reach Lua as LuaException.
 */
package pet.fiona.cc_eureka.peripherals

import com.mojang.authlib.GameProfile
import dan200.computercraft.api.lua.IArguments
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.peripheral.GenericPeripheral
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraftforge.common.util.FakePlayer
import org.valkyrienskies.core.api.ships.LoadedServerShip
import org.valkyrienskies.core.api.ships.Ship
import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity
import org.valkyrienskies.eureka.ship.EurekaShipControl
import org.valkyrienskies.mod.api.SeatedControllingPlayer
import org.valkyrienskies.mod.api.ValkyrienSkies
import org.valkyrienskies.mod.common.getShipManagingPos
import java.util.UUID
import kotlin.math.atan2

object ShipHelmPeripheral: GenericPeripheral {
    override fun id(): String {
        return "ship_helm"
    }

    /**
     * Gathers the objects one helm call needs; the constructor sets every field or throws, so a
     * returned instance never has an unset field.
     */
    class ShipHelmWrapper {
        lateinit var world: Level;
        lateinit var ship: Ship;
        lateinit var serverShip: LoadedServerShip;
        lateinit var control: EurekaShipControl;
        lateinit var fakePlayer: SeatedControllingPlayer;

        constructor(shipHelm: ShipHelmBlockEntity) {
            world = shipHelm.m_58904_() ?: throw LuaException("ShipHelm has no world");
            // A set flag on the level is rejected with the same message as a missing level.
            if(world.f_46443_) {
                throw LuaException("ShipHelm has no world");
            }

            val pos = shipHelm.m_58899_();
            ship = world.getShipManagingPos(pos) ?: throw LuaException("ShipHelm not attached to ship");

            // Fails when the ship world lookup returns null or has no loaded ship under this
            // ship's id.
            serverShip = ValkyrienSkies.getShipWorld(world.m_7654_())?.loadedShips?.getById(ship.id) ?: throw LuaException("ship doesn't have a loadedServerShip");
            control = EurekaShipControl.getOrCreate(serverShip);

            // Reuses the attachment stored on the ship, so impulses and cruise from earlier calls
            // persist across wrappers; only the first call creates one, facing a direction derived
            // from the helm's block state, and stores it.
            fakePlayer = serverShip.getAttachment(SeatedControllingPlayer::class.java) ?: run {
                val shipHelmDirection = world.m_8055_(shipHelm.m_58899_()).m_61143_(BlockStateProperties.f_61374_).m_122424_();

                val player = SeatedControllingPlayer(shipHelmDirection);

                serverShip.setAttachment(player);
                player;
            };
        }
    }

    @LuaFunction(mainThread=true)
    fun isAligning(shipHelm: ShipHelmBlockEntity): Boolean {
        val ship = ShipHelmWrapper(shipHelm);

        return ship.control.aligning;
    }

    @LuaFunction(mainThread=true)
    fun startAligning(shipHelm: ShipHelmBlockEntity) {
        val ship = ShipHelmWrapper(shipHelm);

        ship.control.aligning = true;
    }

    @LuaFunction(mainThread=true)
    fun stopAligning(shipHelm: ShipHelmBlockEntity) {
        val ship = ShipHelmWrapper(shipHelm);

        ship.control.aligning = false;
    }

    @LuaFunction(mainThread=true)
    fun isCruising(shipHelm: ShipHelmBlockEntity): Boolean {
        val ship = ShipHelmWrapper(shipHelm);

        return ship.control.isCruising();
    }

    @LuaFunction(mainThread=true)
    fun startCruising(shipHelm: ShipHelmBlockEntity) {
        val ship = ShipHelmWrapper(shipHelm);

        // Cruise is written on the player attachment, while isCruising reads it back through the
        // control object.
        ship.fakePlayer.setCruise(true);
    }

    @LuaFunction(mainThread=true)
    fun stopCruising(shipHelm: ShipHelmBlockEntity) {
        val ship = ShipHelmWrapper(shipHelm);

        ship.fakePlayer.setCruise(false);
    }

    @LuaFunction(mainThread=true)
    fun isAnchored(shipHelm: ShipHelmBlockEntity): Boolean {
        val ship = ShipHelmWrapper(shipHelm);

        // anchorsActive is a count, so any value above zero reports anchored.
        return ship.control.anchorsActive > 0;
    }

    @LuaFunction(mainThread=true)
    fun move(shipHelm: ShipHelmBlockEntity, arg: IArguments) {
        // Each axis is clamped to -1..1, so 2.5 becomes 1.0 and -3 becomes -1.0; NaN passes
        // through the clamp unchanged and is rejected below.
        val forward = maxOf(minOf(arg.getDouble(0), 1.0), -1.0).toFloat();
        val rotate = maxOf(minOf(arg.getDouble(1), 1.0), -1.0).toFloat();
        val up = maxOf(minOf(arg.getDouble(2), 1.0), -1.0).toFloat();

        // Built before the checks, so a helm without a ship fails before a bad number is reported.
        val wrapper = ShipHelmWrapper(shipHelm);

        if (forward.isInfinite() || forward.isNaN() ) {
            throw LuaException("Forward movement is not finite.");
        }

        if (rotate.isInfinite() || rotate.isNaN() ) {
            throw LuaException("Rotational movement is not finite.");
        }

        if (up.isInfinite() || up.isNaN() ) {
            throw LuaException("Up movement is not finite.");
        }

        // The values stay on the attachment after this call returns, so the ship keeps moving
        // until stopMoving zeroes them.
        wrapper.fakePlayer.setForwardImpulse(forward);
        wrapper.fakePlayer.setLeftImpulse(rotate);
        wrapper.fakePlayer.setUpImpulse(up);
    }

    @LuaFunction(mainThread=true)
    fun stopMoving(shipHelm: ShipHelmBlockEntity) {
        val ship = ShipHelmWrapper(shipHelm);

        ship.fakePlayer.apply {
            setForwardImpulse(0.0f);
            setLeftImpulse(0.0f);
            setUpImpulse(0.0f);
        }
    }

    @LuaFunction(mainThread=true)
    fun disassemble(shipHelm: ShipHelmBlockEntity) {
        shipHelm.disassemble();
    }

    @LuaFunction(mainThread=true)
    fun assemble(shipHelm: ShipHelmBlockEntity) {
        // Each call builds a new FakePlayer with a random UUID in the helm's server level and
        // passes it to assembly.
        shipHelm.assemble(FakePlayer(shipHelm.m_58904_()!!.m_7654_()!!.m_129880_(shipHelm.m_58904_()!!.m_46472_()), GameProfile(UUID.randomUUID(), "")));
    }

    @LuaFunction(mainThread=true)
    fun getYaw(shipHelm: ShipHelmBlockEntity): Double {
        // Yaw derived from the ship-to-world rotation quaternion

        val shipHelmWrapper = ShipHelmWrapper(shipHelm);

        val quat = shipHelmWrapper.ship.transform.shipToWorldRotation;
        val x = quat.x();
        val y = quat.y();
        val z = quat.z();
        val w = quat.w();

        // Yaw about the vertical axis in radians: the identity quaternion (0,0,0,1) gives
        // atan2(0,1)=0, and a 90° turn about Y (y=w≈0.7071) gives atan2(1,0)=π/2.
        return atan2(2 * y * w - 2 * x * z, 1 - 2 * y * y - 2 * z * z);
    }
}
