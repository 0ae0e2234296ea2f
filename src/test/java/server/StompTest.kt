package server

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

// Under Robolectric: run plainly, it would initialise android.os.Build outside a sandbox (through
// kotlin.random) and break every Robolectric test after it in the same JVM.
@RunWith(RobolectricTestRunner::class)
class StompTest {
    @Test
    fun textReachesPartnerAndBadDestinationFails() {
        val server = AlririxServer().start()
        val ann = StompUser(server, server.addUser("Ann", "F"))
        val bob = StompUser(server, server.addUser("Bob", "M"))
        ann.connect()
        bob.connect()

        val sent = ann.send("text_message", mapOf("otherUserId" to bob.user.id, "message" to "hello"))
        assertTrue(sent.isSuccess())
        val pushed = JsonParser.parseString(bob.received.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("MESSAGE", pushed["type"].asString)
        assertEquals("hello", pushed["message"].asString)
        assertEquals(ann.user.id, pushed["fromUserId"].asLong)

        val failed = ann.send("nowhere", mapOf("otherUserId" to bob.user.id))
        assertFalse(failed.isSuccess())
        assertEquals(404, failed.status)
        assertTrue(failed.hasMessage())

        ann.close()
        bob.close()
        server.shutdown()
    }
}
