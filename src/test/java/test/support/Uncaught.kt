/*
 * Catches crashes that a given server answer causes in the app. A route placed at the front of the
 * server's routes serves the answer, while a substitute default handler records whatever reaches
 * it. The route and the earlier handler are restored in finally, even if block or the wait throws.
 */
package test.support

import okhttp3.mockwebserver.MockResponse
import server.AlririxServer
import server.TestServer

/**
 * Runs [block] while the server answers [method] [path] with [answer], until that answer has gone out and a
 * moment after; returns what reached the default uncaught-exception handler meanwhile (on a device, a crash).
 */
fun uncaughtWhileServerAnswers(method: String, path: String, answer: MockResponse, block: () -> Unit): Throwable? {
    // Holds the last uncaught exception; if several arrive, earlier ones are overwritten.
    var crash: Throwable? = null
    var answered = false
    // The route ignores the request and marks answered when it serves.
    val route = AlririxServer.Route(method, Regex(path)) { _, _, _ -> answer.also { answered = true } }
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    // Exceptions uncaught on other threads land here instead of ending the run.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
    // Inserted at index 0, ahead of the routes already there.
    TestServer.server.routes.add(0, route)
    try {
        block()
        // Waits until the answer has gone out, then gives the app 500 ms to process it and crash
        // on another thread.
        PayServer.waitFor { answered }
        Thread.sleep(500)
    } finally {
        TestServer.server.routes.remove(route)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
    // null when nothing reached the handler.
    return crash
}
