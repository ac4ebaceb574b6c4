// Stand-in for the ComputerCraft API: keeps generic sources and does a computer's part with them.
package dan200.computercraft.api

import dan200.computercraft.api.lua.IArguments
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.peripheral.GenericPeripheral
import java.lang.reflect.InvocationTargetException

object ComputerCraftAPI {
    private val sources = LinkedHashSet<GenericPeripheral>()

    fun registerGenericSource(source: GenericPeripheral) {
        sources += source
    }

    private fun methods(target: Any) = sources.flatMap { source ->
        source.javaClass.methods.filter { it.isAnnotationPresent(LuaFunction::class.java) && it.parameterTypes.firstOrNull()?.isInstance(target) == true }.map { source to it }
    }

    fun getPeripheralTypes(target: Any) = methods(target).map { it.first.id() }.distinct()

    /**
     * This stub ignores LuaFunction.mainThread and runs every method on the caller's thread, while
     * ComputerCraft runs mainThread functions on the server thread.
     */
    fun callMethod(target: Any, name: String, vararg args: Any?): Any? {
        val (source, method) = methods(target).firstOrNull { it.second.name == name } ?: throw LuaException("No such method $name")
        val params = if (method.parameterCount > 1) arrayOf(target, IArguments(args.toList())) else arrayOf(target)
        try {
            return method.invoke(source, *params)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
