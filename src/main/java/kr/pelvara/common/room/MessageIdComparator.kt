package kr.pelvara.common.room

/**
 * MessageIdComparator는 메시지 ID 기반 비교 클래스입니다.
 */
class MessageIdComparator : Comparator<RoomMessageResponse> {
    /**
     * 메시지 ID를 비교합니다.
     * @param o1 첫 번째 메시지
     * @param o2 두 번째 메시지
     * @return Int 비교 결과
     */
    override fun compare(o1: RoomMessageResponse, o2: RoomMessageResponse): Int {
        // ID 내림차순 정렬
        return compareValues(o2.id, o1.id)
    }
}
