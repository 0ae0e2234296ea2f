package kr.pelvara.common.room

import android.view.LayoutInflater
import app.binding.ActivityRoomBinding

/**
 * RoomBindingInflater는 ViewBinding 생성자 래핑 함수입니다.
 */
internal object RoomBindingInflater : (LayoutInflater) -> ActivityRoomBinding {
    /**
     * ViewBinding을 inflate합니다.
     * @param layoutInflater 레이아웃 인플레이터
     * @return ActivityRoomBinding 생성된 바인딩
     */
    override fun invoke(layoutInflater: LayoutInflater): ActivityRoomBinding {
        // Declared as a function type so it can be passed wherever a LayoutInflater-to-binding
        // factory is expected.
        return ActivityRoomBinding.inflate(layoutInflater)
    }
}
