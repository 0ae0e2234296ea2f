package kr.pelvara.common.room

import app.common.PrefStore
import kotlinx.coroutines.flow.FlowCollector

/**
 * SendByEnterFlowCollector는 "엔터키 전송 설정" 콜렉터 클래스입니다.
 */
class SendByEnterFlowCollector(private val underlying: FlowCollector<CharSequence?>) :
    FlowCollector<CharSequence?> {
    /**
     * 엔터키 전송 설정이 켜져 있는 경우 다음 콜렉터로 값을 전달합니다.
     * @param value 입력값
     */
    override suspend fun emit(value: CharSequence?) {
        // Read on every value, so toggling the preference takes effect without recollecting; it
        // defaults to off.
        val sendByEnter = PrefStore.getBoolean("send.by.enter", false)
        if (sendByEnter) {
            underlying.emit(value)
        }
    }
}
