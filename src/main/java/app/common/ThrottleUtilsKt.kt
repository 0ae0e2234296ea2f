/*
 * Passes the first value, then drops any value arriving within windowDuration milliseconds,
 * inclusive, of the last one passed. Each collection keeps its own clock.
 */
package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var lastEmissionTime = 0L

    collect { value ->
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastEmissionTime > windowDuration) {
            lastEmissionTime = currentTime

            emit(value)
        }
    }
}
