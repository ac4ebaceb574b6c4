// Does the game's part for trying the mod: loads it as Forge would, places a ship helm in a server
// level, then hands each line of standard input ("move 1 0 0") to the helm as a computer's call.
import dan200.computercraft.api.ComputerCraftAPI
import dan200.computercraft.api.lua.LuaException
import net.minecraft.world.level.BlockPos
import net.minecraft.world.level.BlockState
import net.minecraft.world.level.Direction
import net.minecraft.world.level.MinecraftServer
import net.minecraft.world.level.ServerLevel
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.server.ServerStartingEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import org.valkyrienskies.eureka.blockentity.ShipHelmBlockEntity
import pet.fiona.cc_eureka.CCEurekaMod

fun main() {
    val context = FMLJavaModLoadingContext()
    CCEurekaMod(context)
    // Forge order: common setup goes on the mod's own bus before server start goes on the game
    // bus.
    context.modEventBus.post(FMLCommonSetupEvent())
    MinecraftForge.EVENT_BUS.post(ServerStartingEvent())

    val level = ServerLevel(MinecraftServer(), "overworld")
    val pos = BlockPos(0, 64, 0)
    // The helm's block needs a value for f_61374_, since reading a property a block state lacks
    // throws.
    level.blocks[pos] = BlockState(BlockStateProperties.f_61374_ to Direction.NORTH)
    val helm = ShipHelmBlockEntity(level, pos)
    println(ComputerCraftAPI.getPeripheralTypes(helm).joinToString())

    // readLine gives null at end of input, which ends the loop.
    for (line in generateSequence(::readLine)) {
        val words = line.split(' ').filter { it.isNotEmpty() }
        if (words.isEmpty()) continue
        // Number-like words go as Doubles and the rest as strings, so "move 1 0 0" calls move(1.0,
        // 0.0, 0.0).
        val args = words.drop(1).map { it.toDoubleOrNull() ?: it }
        try {
            // Functions with no result give null here, so nothing is printed for them.
            ComputerCraftAPI.callMethod(helm, words[0], *args.toTypedArray<Any>())?.let(::println)
        } catch (e: LuaException) {
            // The helm's error is printed and the next line is still read.
            println(e.message)
        }
    }
}
