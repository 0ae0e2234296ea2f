package kr.pelvara.common.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 텍스트입력 Flow를 TextInputFlowCollector로 걸러서 수집한다.
 * @property textInputFlow 해당 텍스트입력 Flow 객체
 */
class TextInputFlowWrapper(private val textInputFlow: Flow<CharSequence?>) : Flow<CharSequence?> {
    /**
     * Flow와 Collector 객체를 연결한다.
     * @param collector 해당 텍스트입력 Collector 객체
     */
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        // Each collection wraps the downstream collector anew, so the length filter applies per
        // collector.
        textInputFlow.collect(TextInputFlowCollector(collector))
    }
}
