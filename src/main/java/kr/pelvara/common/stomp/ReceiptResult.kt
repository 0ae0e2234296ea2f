/*
 * The status is HTTP-like, and a body without one keeps 0, which fails isSuccess.
 */
package kr.pelvara.common.stomp

/**
 * The JSON body of the server's RECEIPT or ERROR frame for a SEND that asked for a receipt.
 */
class ReceiptResult(val status: Int = 0, val message: String? = null) {
    fun isSuccess() = status in 200..299

    fun hasMessage() = message != null
}
