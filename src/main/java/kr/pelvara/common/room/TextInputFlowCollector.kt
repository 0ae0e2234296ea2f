package kr.pelvara.common.room

import kotlinx.coroutines.flow.FlowCollector

/**
 * 텍스트입력 Flow을 감지한다.
 * @property underlying 값을 전달받을 다음 Collector 객체
 */
class TextInputFlowCollector(private val underlying: FlowCollector<CharSequence?>) :
    FlowCollector<CharSequence?> {
    /**
     * 두 글자 이상 입력된 경우에만 다음 Collector로 전달한다.
     * @param value 입력되는 텍스트
     */
    override suspend fun emit(value: CharSequence?) {
        // Null, empty and one-character input is dropped: "ab" passes, "a" does not.
        if (value != null && value.length >= 2) {
            underlying.emit(value)
        }
    }
}
