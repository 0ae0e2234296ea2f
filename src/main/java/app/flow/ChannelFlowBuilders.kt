/*
 * Builds producer coroutines that feed a channel, plus a close-wait helper for use inside them.
 * produce forwards to produceWith with fixed defaults. produceWith makes the channel, wraps it in
 * a ProducerCoroutine, starts block and returns the coroutine as the ReceiveChannel. awaitClose2
 * keeps such a producer suspended until its channel closes.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the channel is closed and runs block afterwards, also when suspension fails.
public suspend fun <E> ProducerScope<E>.awaitClose2(block: () -> Unit) {
    check(kotlin.coroutines.coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resumeWith(Result.success(Unit)) }
        }
    } catch(e: Throwable) {
        block()
        throw e
    }
    block()
}


public fun <E> CoroutineScope.produce(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = 0,
        block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
        produceWith(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, onCompletion = null, block = block)


public fun <E> CoroutineScope.produceWith(
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onCompletion: CompletionHandler? = null,
        block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ProducerCoroutine(newContext, channel)
    // The handler is registered before start, so it is attached before block can run and complete.
    onCompletion?.let { coroutine.invokeOnCompletion(handler = it) }
    coroutine.start(start, coroutine, block)
    return coroutine
}
