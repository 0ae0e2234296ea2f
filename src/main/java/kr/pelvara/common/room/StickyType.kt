/*
 * Each constant labels one group of rooms in the list.
 */
package kr.pelvara.common.room

/**
 * The kind of header row that RoomDto.create makes in the room list.
 */
enum class StickyType {
    AVAILABLE,
    TO_REQUEST,
    FROM_REQUEST,
}
