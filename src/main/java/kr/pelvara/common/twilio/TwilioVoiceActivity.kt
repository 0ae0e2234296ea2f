/*
 * Opens the Twilio talk screen as a voice-only talk by turning its video extra off.
 */
package kr.pelvara.common.twilio

import android.os.Bundle

/** A voice talk: the talk screen with the camera off. */
class TwilioVoiceActivity : TwilioVideoActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Put on the intent before super.onCreate, so the extra is already there when the parent's
        // onCreate runs.
        intent.putExtra("twilio.video.enabled", false)
        super.onCreate(savedInstanceState)
    }
}
