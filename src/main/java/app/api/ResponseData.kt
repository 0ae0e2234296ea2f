package app.api

import retrofit2.Response

/**
 * The body of a response, or null when there is none (as Response.body()).
 */
val <T> Response<T>.data: T?
    get() = body()
