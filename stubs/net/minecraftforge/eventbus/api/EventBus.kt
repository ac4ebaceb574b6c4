// Stand-in for Forge's event bus: delivers each posted event to the listeners of its type.
package net.minecraftforge.eventbus.api

annotation class SubscribeEvent

class EventBus {
    val listeners = ArrayList<Pair<Class<*>, (Any) -> Unit>>()

    inline fun <reified T : Any> addListener(noinline listener: (T) -> Unit) {
        listeners += T::class.java to { event -> listener(event as T) }
    }

    /** Adds the [SubscribeEvent] methods of [target]. */
    fun register(target: Any) {
        for (method in target.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }) {
            listeners += method.parameterTypes[0] to { event -> method.invoke(target, event) }
        }
    }

    /**
     * Takes any object; Forge's bus posts only Event subclasses.
     */
    fun post(event: Any) = listeners.filter { it.first.isInstance(event) }.forEach { it.second(event) }
}
