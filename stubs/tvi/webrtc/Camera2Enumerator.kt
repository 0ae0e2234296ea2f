// Stands in for tvi.webrtc's Camera2Enumerator (Twilio's WebRTC can't be had here): a device with
// a back camera "0" and a front camera "1".
package tvi.webrtc

import android.content.Context

class Camera2Enumerator(context: Context) {
    /**
     * The names are fixed and the context is ignored, unlike WebRTC's Camera2Enumerator, which
     * lists the device's actual cameras through Android's CameraManager and reads each one's lens
     * facing to decide front or back.
     */
    val deviceNames = arrayOf("0", "1")
    fun isBackFacing(name: String) = name == "0"
    fun isFrontFacing(name: String) = name == "1"
}
