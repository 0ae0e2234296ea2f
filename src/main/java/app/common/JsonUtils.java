/*
 * Serializes any non-null object to a JSON string through one shared Gson instance, built once
 * with default settings in the static initializer.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class JsonUtils {

    public static final String toJson(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        String json = gson.toJson(obj);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    /**
     * Gson instances are thread-safe, so this one field serves every caller; it is assigned in the
     * static block below before toJson can run.
     */
    private static final Gson gson;

    static {
        Gson created = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(created, "create(...)");
        gson = created;
    }
}
