package app.common;

import ee.Intrinsics;
import lc.Gson;
import lc.GsonBuilder;

public abstract class JsonUtils {

    public static final String toJson2(Object obj) {
        Intrinsics.f(obj, "<this>");
        String json = gson.toJson(obj);
        Intrinsics.e(json, "toJson(...)");
        return json;
    }

    /**
     * One Gson instance with default settings, built at class load and shared by all calls.
     */
    private static final Gson gson;

    static {
        Gson created = new GsonBuilder().create();
        Intrinsics.e(created, "create(...)");
        gson = created;
    }
}
