package app.common

/** The server's API, as ServiceProvider.getService(), for the callers that name it alone. */
fun getService() = ServiceProvider.getService()
