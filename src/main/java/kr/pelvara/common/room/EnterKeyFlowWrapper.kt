package kr.pelvara.common.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * EnterKeyFlowWrapper는 Enter 키 입력 Flow 래퍼 클래스입니다.
 */
class EnterKeyFlowWrapper(private val enterKeyFlow: Flow<CharSequence?>) : Flow<CharSequence?> {
    /**
     * Flow 객체를 수집합니다.
     * @param collector 값을 전달받을 Collector
     */
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        // Collecting this flow passes downstream only values whose last character is a newline.
        enterKeyFlow.collect(EnterKeyFlowCollector(collector))
    }
}
