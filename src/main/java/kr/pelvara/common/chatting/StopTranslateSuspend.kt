/*
 * Deletes the translation languages on the server, then posts StateChangedEvent(false) so that
 * event bus subscribers see the state turned off.
 */
package kr.pelvara.common.chatting

import app.common.ServiceProvider
import app.eventbus.EventBus
import app.events.StateChangedEvent

internal class StopTranslateSuspend {
    suspend fun stopTranslate() {
        ServiceProvider.getService().deleteTranslateLanguages().body()
        // Posted only after the delete call returns; if that call throws, no event is sent.
        EventBus.instance.post(StateChangedEvent(false))
    }
}
