package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.FlowCollector

/**
 * Null and empty values are dropped, since lastOrNull yields null for both.
 */
class NewlineFilterCollector(private val downstream: FlowCollector<CharSequence?>) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        // Only text ending in a line break is passed on.
        val last = value?.lastOrNull()
        if (last == '\n') return downstream.emit(value)
    }
}
