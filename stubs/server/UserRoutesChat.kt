// Part of the server replacement (see AlririxServer.kt): the signed-in user's own record,
// GET /api/v1/ranchatusers. A device is known by its bearer token; its first call creates its user.
package server

import okhttp3.mockwebserver.MockResponse

/** The user of the device with this token, created on first sight with no points. */
fun AlririxServer.userWithToken(token: String): User = synchronized(users) {
    users.values.firstOrNull { it.token == token } ?: addUser("Guest", "UNKNOWN").let { u ->
        User(u.id, token, u.nickname, u.gender, u.points).also { users[it.id] = it }
    }
}

/** Adds the user routes; returns this server. */
fun AlririxServer.addUserRoutesChat(): AlririxServer = apply {
    route("GET", "/api/v1/ranchatusers") { request, _, _ ->
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        if (token == null) return@route MockResponse().setResponseCode(401)
        val user = userWithToken(token)
        val dto = mapOf(
            "alririxUserId" to user.id, "userCode" to "U${user.id}", "gender" to user.gender,
            "avatarLink" to null, "countryCode" to "US", "point" to user.points,
            "premium" to false, "viewAd" to true, "admobReward" to 30, "freeUntilSeconds" to 0,
            "everyShowMessageAd" to 10, "everyShowInterstitialAd" to 3, "needAuth" to false,
            "hasReferer" to false, "useSearch" to true, "useAllowRoomAccept" to true,
            "developerBilling" to false, "alarm" to mapOf("message" to true, "notice" to true),
        )
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(dto))
    }
}
