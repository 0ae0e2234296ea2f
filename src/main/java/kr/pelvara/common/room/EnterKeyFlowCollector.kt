package kr.pelvara.common.room

import kotlinx.coroutines.flow.FlowCollector

/**
 * EnterKeyFlowCollector는 Enter 키 입력 Flow 콜렉터 클래스입니다.
 */
class EnterKeyFlowCollector(private val underlying: FlowCollector<CharSequence?>) :
    FlowCollector<CharSequence?> {
    /**
     * 마지막 문자가 줄바꿈인 경우 다음 수집기로 전달합니다.
     * @param value 입력값
     */
    override suspend fun emit(value: CharSequence?) {
        // Null or empty input yields null here and never matches; "hi\n" passes.
        if (value?.lastOrNull() == '\n') {
            underlying.emit(value)
        }
    }
}
