/*
 * Wraps an upstream text flow so that every collection passes through FilterTextCollector, which
 * keeps only non-null text of two or more characters.
 */
package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterTextFlow(private val upstream: Flow<CharSequence?>) : Flow<CharSequence?> {
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        upstream.collect(FilterTextCollector(downstream = collector))
    }
}
