/*
 * Collector that ignores the emitted value and calls activity.refresh() once for each emission.
 */
package kr.pelvara.common.chatting

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshOnEmitCollector(private val activity: ChattingActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.refresh()
    }
}
