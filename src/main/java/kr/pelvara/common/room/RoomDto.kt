/*
 * Holds one chat room as seen by the current user, along with placeholder sticky entries that
 * create builds with roomId -1. The allow and master flags drive both the state properties and the
 * sort order in compareTo. Identity rests on roomId alone, so equals and hashCode ignore every
 * other field. writeToParcel writes fields in constructor order, and ParcelCreator reads them back
 * in that same order, so the two must change together.
 */
package kr.pelvara.common.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.referrer.App
import app.resources.Strings
import kr.pelvara.common.gender.Gender
import java.util.Date

@Keep
data class RoomDto(
    val roomId: Long,
    val userId: Long,
    val gender: Gender,
    val nickname: String,
    val otherFcmToken: String,
    val otherClientType: String,
    val master: Boolean,
    var allow: Boolean,
    val created: Date,
    var lastMessage: String? = null,
    var lastSentAt: Date? = null,
    val avatarLink: String? = null,
    var hasNewMessage: Boolean = false,
    val stickyType: StickyType?
) :
    Comparable<RoomDto>, Parcelable {

    // sticky
    val isSticky
        get() = roomId == -1L

    /**
     * Allowed gives AVAILABLE. Not allowed with master set gives TO_REQUEST. Any other case gives
     * FROM_REQUEST.
     */
    val roomStickyType get() = if (isAvailable) StickyType.AVAILABLE
    else if (isWaitingMyAcceptance) StickyType.TO_REQUEST
    else StickyType.FROM_REQUEST

    // normal
    val isAvailable
        get() = allow

    val isAcceptanceRequesting
        get() = !allow && !master

    /**
     * True only for an unallowed room with master set. Together with isAcceptanceRequesting it
     * splits all unallowed rooms into two groups.
     */
    val isWaitingMyAcceptance
        get() = if (allow) false else master


    /**
     * Allowed rooms sort first, then non-master unallowed rooms, then master unallowed rooms.
     * Within each group, the newer lastSentAt comes first. For example, allowed A against
     * unallowed B gives -1, so A precedes B.
     */
    override fun compareTo(other: RoomDto): Int = when {
        allow && other.allow -> other.lastSentAt!!.compareTo(lastSentAt)
        allow -> -1
        other.allow -> 1
        master && other.master -> other.lastSentAt!!.compareTo(lastSentAt)
        master -> 1
        other.master -> -1
        else -> other.lastSentAt!!.compareTo(lastSentAt)
    }

    override fun describeContents() = 0
    override fun equals(other: Any?) = when {
        this === other -> true
        // Comparing exact runtime classes rejects null and any subclass.
        RoomDto::class.java != other?.javaClass -> false
        roomId != (other as RoomDto).roomId -> false
        else -> true
    }

    override fun hashCode() = roomId.hashCode()
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeLong(userId)
        out.writeString(gender.name)
        out.writeString(nickname)
        out.writeString(otherFcmToken)
        out.writeString(otherClientType)
        out.writeInt(if (master) 1 else 0)
        out.writeInt(if (allow) 1 else 0)
        out.writeSerializable(created)
        out.writeString(lastMessage)
        out.writeSerializable(lastSentAt)
        out.writeString(avatarLink)
        out.writeInt(if (hasNewMessage) 1 else 0)

        // A 0/1 marker comes before the optional sticky name, so the reader knows whether to read
        // a string.
        if (stickyType == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(stickyType.name)
        }
    }

    class ParcelCreator : Parcelable.Creator<RoomDto> {
        override fun createFromParcel(parcel: Parcel): RoomDto = RoomDto(
            parcel.readLong(),
            parcel.readLong(),
            Gender.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readSerializable() as Date,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else StickyType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<RoomDto?> = arrayOfNulls(size)
    }

    companion object {
        fun create(random: Int, type: StickyType): RoomDto {
            val nickname = when (type) {
                StickyType.AVAILABLE -> App.getString(Strings.available, random)
                StickyType.TO_REQUEST -> App.getString(Strings.toRequest, random)
                StickyType.FROM_REQUEST -> App.getString(Strings.fromRequest, random)
            }
            // The -1 ids make isSticky true; the token and client type strings are left empty.
            return RoomDto(
                -1L, -1L, Gender.UNKNOWN,
                nickname, "", "", false, false,
                Date(), stickyType = type
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RoomDto> = ParcelCreator()
    }
}
