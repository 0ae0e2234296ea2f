// Stands in for Twilio Video (com.twilio:video-android can't be had here): connecting gives a room
// with nobody in it.
package com.twilio.video

import android.content.Context

object Video {
    @JvmStatic
    fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room = Room()
}
