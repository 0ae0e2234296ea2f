/*
 * Drops null values and text shorter than two characters; for example "a" is dropped, while "ab"
 * goes downstream.
 */
package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.FlowCollector

class FilterTextCollector(private val downstream: FlowCollector<CharSequence?>) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        val result = value ?: return
        if (result.length >= 2) return downstream.emit(result)
    }
}
