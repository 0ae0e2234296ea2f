/*
 * Holds one flash post as received: its id, author, country, text, points spent and creation time.
 */
package kr.pelvara.common.flashpost

import androidx.annotation.Keep
import kr.pelvara.common.friend.OtherUserDto
import java.util.Date

@Keep
data class FlashPostResponse(
    val id:Long,
    val user: OtherUserDto,
    val country:String,
    val content:String,
    val usedPoint:Int,
    val createdAt: Date
) {
}
