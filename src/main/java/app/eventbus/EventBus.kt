/*
 * One shared instance, reached through instance or get(), carries events as Any through a single
 * SharedFlow, and subscribe filters them by runtime class.
 */
package app.eventbus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * App-wide event bus: `post` hands an event to every subscriber collecting at that moment.
 * `subscribe` suspends and runs the handler for each event of the type until its coroutine ends.
 * A subscriber that falls behind loses its oldest events; posting never fails.
 */
class EventBus {
    /**
     * There is no replay, so a subscriber that starts after a post never sees that event.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun post(event: Any) {
        events.tryEmit(event)
    }

    suspend fun <T : Any> subscribe(type: Class<T>, onEvent: suspend (T) -> Unit) {
        // filterIsInstance also passes subclasses of type, so subscribing to a parent class
        // receives its children's events.
        events.filterIsInstance(type.kotlin).collect { onEvent(it) }
    }

    companion object {
        @JvmStatic
        val instance = EventBus()

        @JvmStatic
        fun get() = instance
    }
}
