// Stand-in for ComputerCraft's generic peripheral: a source of Lua functions with a peripheral type.
package dan200.computercraft.api.peripheral

interface GenericPeripheral {
    fun id(): String
}
