/*
 * Static key-value store over one private SharedPreferences file. init opens the file and must run
 * before any other call; until then pref and editor are null, and each read or write throws
 * UninitializedPropertyAccessException. Reads query pref directly, while every write goes through
 * the one Editor created in init and is committed synchronously on the calling thread. INSTANCE
 * exists so that callers such as ThemeHelper can reach the methods through an object.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import app.referrer.App;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class PrefStore {

    /**
     * Reads the stored set, copies it into a new mutable set and adds value there; callers must
     * not modify the set SharedPreferences returns. Adding a value already present commits an
     * unchanged set.
     */
    public static void addToStringSet(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        SharedPreferences sharedPreferences = pref;
        SharedPreferences.Editor editor2 = null;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            sharedPreferences = null;
        }
        // A missing key yields an empty LinkedHashSet, so the first call stores a one-element set.
        Set<String> currentSet = sharedPreferences.getStringSet(key, new LinkedHashSet());
        Intrinsics.checkNotNull(currentSet);
        Set<String> newSet = CollectionsKt.toMutableSet(currentSet);
        newSet.add(value);

        SharedPreferences.Editor editor3 = editor;
        if (editor3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor3 = null;
        }
        editor3.putStringSet(key, newSet);

        SharedPreferences.Editor editor4 = editor;
        if (editor4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editor2 = editor4;
        }
        // commit() writes to disk before returning; its boolean result is ignored.
        editor2.commit();
    }


    public static void removeKeys(String... keys) {
        Intrinsics.checkNotNullParameter(keys, "keys");

        // Each key is removed and committed separately, so n keys cost n disk writes and an empty
        // argument list does nothing.
        for (String str : keys) {
            SharedPreferences.Editor editor2 = editor;
            SharedPreferences.Editor editor3 = null;
            if (editor2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
                editor2 = null;
            }
            editor2.remove(str);

            SharedPreferences.Editor editor4 = editor;
            if (editor4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("editor");
            } else {
                editor3 = editor4;
            }
            editor3.commit();
        }
    }

    public static boolean hasKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences pref2 = pref;
        if (pref2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            pref2 = null;
        }
        // True for any stored value under the key, whatever its type.
        return pref2.contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences pref2 = pref;
        if (pref2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            pref2 = null;
        }
        return pref2.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {

        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences pref2 = pref;
        if (pref2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            pref2 = null;
        }
        return pref2.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defValue, "defValue");

        SharedPreferences pref2 = pref;
        if (pref2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            pref2 = null;
        }
        // The stored value is returned when present and defValue otherwise; the null check after
        // the call guards that contract.
        String str = pref2.getString(key, defValue);
        Intrinsics.checkNotNull(str);
        return str;
    }


    /**
     * Kotlin-style default wrapper: bit 2 of i replaces set with an empty immutable set, while the
     * key is never defaulted; the prefStore argument is used only to make the call.
     */
    public static Set getStringSet$default(PrefStore prefStore, String str, Set set, int i, Object obj) {
        if ((i & 2) != 0) {
            set = SetsKt.emptySet();
        }
        return prefStore.getStringSet(str, set);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultSet) {
        Intrinsics.checkNotNullParameter(key, "key");

        Intrinsics.checkNotNullParameter(defaultSet, "defaultSet");

        SharedPreferences pref2 = pref;
        if (pref2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            pref2 = null;
        }
        // The returned set must not be modified by callers, which is why addToStringSet works on a
        // copy.
        Set<String> stringSet = pref2.getStringSet(key, defaultSet);
        Intrinsics.checkNotNull(stringSet);
        return stringSet;
    }

    public static void init() {
        Context context = App.INSTANCE.getContext();
        // Mode 0 is Context.MODE_PRIVATE, and the file name is fixed, so every call reopens the
        // same file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.strangerchat", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        pref = sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
            sharedPreferences = null;
        }

        // The single editor is created here and reused by every write method; calling init again
        // replaces both pref and editor.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
        editor = edit;
    }

    public static void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");

        SharedPreferences.Editor editor2 = editor;
        SharedPreferences.Editor editor3 = null;
        if (editor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor2 = null;
        }
        editor2.putBoolean(key, value);

        SharedPreferences.Editor editor4 = editor;
        if (editor4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editor3 = editor4;
        }
        // Committing right after each put means a write is on disk when the method returns; putInt
        // and putString follow the same pattern.
        editor3.commit();

    }

    public static void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");

        SharedPreferences.Editor editor2 = editor;
        SharedPreferences.Editor editor3 = null;
        if (editor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor2 = null;
        }
        editor2.putInt(key, value);
        SharedPreferences.Editor editor4 = editor;
        if (editor4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editor3 = editor4;
        }
        editor3.commit();
    }

    public static void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");

        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences.Editor editor2 = editor;
        SharedPreferences.Editor editor3 = null;
        if (editor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
            editor2 = null;
        }
        editor2.putString(key, value);

        SharedPreferences.Editor editor4 = editor;
        if (editor4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editor");
        } else {
            editor3 = editor4;
        }
        editor3.commit();
    }


    private PrefStore() {
    }

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final PrefStore INSTANCE = new PrefStore();
    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;
}
