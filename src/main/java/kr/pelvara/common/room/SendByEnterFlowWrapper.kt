package kr.pelvara.common.room

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * SendByEnterFlowWrapper는 "엔터키 전송 설정" Flow 래퍼 클래스입니다.
 */
class SendByEnterFlowWrapper(private val sendByEnterFlow: Flow<CharSequence?>) :
    Flow<CharSequence?> {
    /**
     * Flow 객체를 수집합니다.
     * @param collector 값을 전달받을 Collector
     */
    override suspend fun collect(collector: FlowCollector<CharSequence?>) {
        // Values reach the collector only while the send-by-enter preference is on.
        sendByEnterFlow.collect(SendByEnterFlowCollector(collector))
    }
}
