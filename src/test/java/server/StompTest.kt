/*
 * Sends STOMP frames between two users of the test server. Ann's text_message reaches Bob's
 * received queue as a MESSAGE push. A send to an unknown destination returns a failed result with
 * status 404 and a message. Both users connect before sending and are closed at the end.
 */
package server

import com.google.gson.JsonParser
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StompTest {
    @Test
    fun textReachesPartnerAndBadDestinationFails() {
        val server = TestServer.server
        val ann = StompUser(server, server.addUser("Ann", Gender.FEMALE))
        val bob = StompUser(server, server.addUser("Bob", Gender.MALE))
        ann.connect()
        bob.connect()

        // The destination and a body naming the recipient; the result reports the server's answer.
        val sent = ann.send("text_message", mapOf("otherUserId" to bob.user.id, "message" to "hello"))
        assertTrue(sent.isSuccess())
        val pushed = JsonParser.parseString(bob.received.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("MESSAGE", pushed["type"].asString)
        assertEquals("hello", pushed["message"].asString)
        assertEquals(ann.user.id, pushed["fromUserId"].asLong)
        // On Bob's side the text is the other user's, hence OTHER_TEXT.
        assertEquals("OTHER_TEXT", pushed["chatMessage"].asJsonObject["messageType"].asString)

        // A destination the server does not know.
        val failed = ann.send("nowhere", mapOf("otherUserId" to bob.user.id))
        assertFalse(failed.isSuccess())
        assertEquals(404, failed.status)
        assertTrue(failed.hasMessage())

        ann.close()
        bob.close()
    }
}
