/*
 * Connection state changes emitted by the StompClient's connect flow.
 */
package kr.pelvara.common.stomp

/**
 * A change of state of the connection opened by [StompClient.connect].
 */
class Event(val type: Type, val exception: Throwable? = null) {
    enum class Type { OPENED, CLOSED, ERROR }
}
