/*
 * Passes each value downstream only while the "send.by.enter" preference reads true, checked on
 * every emission; otherwise the value is dropped.
 */
package kr.pelvara.common.chatting

import app.common.PrefStore
import kotlinx.coroutines.flow.FlowCollector

class EnterKeyFilterCollector(private val downstream: FlowCollector<CharSequence?>) : FlowCollector<CharSequence?> {
    override suspend fun emit(value: CharSequence?) {
        if (PrefStore.getBoolean("send.by.enter", false)) return downstream.emit(value)
    }
}
