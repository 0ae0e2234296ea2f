/*
 * Wraps an upstream text flow so that each collection uses NewlineFilterCollector, which forwards
 * only text whose last character is a line break.
 */
package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewlineFilterFlow(private val upstream: Flow<CharSequence?>) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(NewlineFilterCollector(downstream = collector))
    }
}
