package test.support

import server.AlririxServer
import server.addUserRoutesChat

/**
 * The one server replacement of a test run. It starts, and points the app's URL setting at it,
 * on first use: use it before app code touches ApiClient, which reads the setting once.
 */
object AppServer {
    val server: AlririxServer by lazy { AlririxServer().start().addUserRoutesChat().also { it.setAsAppServer() } }
}
