package app.common

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that executes the given action repeatedly at fixed intervals.
 * The action will be executed immediately once, and then repeated every intervalMillis milliseconds.
 *
 * @param intervalMillis The interval in milliseconds between repetitions
 * @param context The coroutine context to use
 * @param action The suspending action to execute repeatedly
 * @return A Job representing the launched coroutine
 */
fun CoroutineScope.launchRepeating(
    intervalMillis: Long,
    context: CoroutineContext = EmptyCoroutineContext,
    action: suspend CoroutineScope.(Int) -> Unit
): Job = launch(context) {
    // The index passed to action starts at 0 and rises by one per run.
    var index = 0

    while(true) {
        val startTime = System.currentTimeMillis()

        action(index++)

        val elapsed = System.currentTimeMillis() - startTime
        // Action time is subtracted so runs start about an interval apart. For example, 1000 ms
        // interval minus 300 ms work gives a 700 ms wait. An overrun gives a negative delay, which
        // returns immediately.
        val delayNeeded = intervalMillis - elapsed.coerceAtLeast(0)

        delay(delayNeeded)
    }
}
