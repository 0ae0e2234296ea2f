/*
 * Returns the API service held by ApiClient's singleton, letting callers get it without referring
 * to ApiClient.
 */
package app.common;

import app.api.AlririxApi;
import app.api2.ApiClient;

public abstract class ServiceProvider {

    public static final AlririxApi getService() {
        return ApiClient.INSTANCE.getApiService();
    }
}
