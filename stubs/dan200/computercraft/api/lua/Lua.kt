// Stand-in for ComputerCraft's Lua API: functions, their arguments and errors.
package dan200.computercraft.api.lua

annotation class LuaFunction(val mainThread: Boolean = false)

class LuaException(message: String) : Exception(message)

class IArguments(private val args: List<Any?>) {
    /**
     * ComputerCraft's message also names the type given, as "got string".
     */
    fun getDouble(index: Int): Double =
        (args.getOrNull(index) as? Number)?.toDouble() ?: throw LuaException("bad argument #${index + 1} (number expected)")
}
