/*
 * Checks the app's own REST client against the test server from end to end. The device's
 * ANDROID_ID becomes the user's token; then come the nickname, pairing through connect with a
 * STOMP push to the waiting partner, and point transfers with their error statuses. Ann calls as a
 * second user through TestServer.post, while the app calls through ServiceProvider's service.
 */
package server

import android.provider.Settings
import app.common.ServiceProvider
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ApiTest {
    @Test
    fun appClientCallsServerAndGetsErrorStatuses() = runBlocking {
        val server = TestServer.server
        // The device id is set before the first call, since the app sends it as its token.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val api = ServiceProvider.getService()

        val me = api.getAlririxUser().body()!!
        assertEquals("device-1", server.users[me.alririxUserId]!!.token)
        api.updateNickname("Tom")
        assertEquals("Tom", server.users[me.alririxUserId]!!.nickname)

        // connect pairs the app with a waiting user, who gets CONNECT naming the app's user
        val ann = StompUser(server, server.addUser("Ann", Gender.FEMALE)).apply { connect() }
        // Ann waits first with her form. The app's form, with the two genders the other way round,
        // then pairs with her.
        assertEquals(200, TestServer.post(ann.user, "api/v3/connect", ConnectForm("FEMALE", "MALE")))
        assertEquals(200, api.connect(ConnectForm("MALE", "FEMALE")).code())
        // Ann's push names the app's user as the one she was paired with.
        val pushed = JsonParser.parseString(ann.received.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("CONNECT", pushed["type"].asString)
        assertEquals(me.alririxUserId, pushed["fromUserId"].asLong)

        // a transfer moves points; too many points is 402, an unknown user 404
        api.transferPoint(ann.user.id, 30)
        // me.point was read before the transfer, so the server balance is 30 lower.
        assertEquals(me.point - 30, server.users[me.alririxUserId]!!.points)
        assertEquals(30, ann.user.points)
        // A transfer of more points than the sender holds is refused with 402.
        val tooMany = api.transferPoint(ann.user.id, 10_000)
        assertFalse(tooMany.isSuccessful)
        assertEquals(402, tooMany.code())
        // 999_999 is an id no user of the test has, so the server answers 404.
        assertEquals(404, api.getOtherUser(999_999).code())
        ann.close()
    }
}
