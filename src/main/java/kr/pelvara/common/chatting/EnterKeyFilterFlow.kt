/*
 * Wraps an upstream text flow so that each collection routes values through
 * EnterKeyFilterCollector, gating them on the send-by-enter preference.
 */
package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnterKeyFilterFlow(private val upstream: Flow<CharSequence?>) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(EnterKeyFilterCollector(downstream = collector))
    }
}
