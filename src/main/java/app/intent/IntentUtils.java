package app.intent;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

import kotlin.text.StringsKt;

public abstract class IntentUtils {
    public static final boolean openUrlIntent(Context context, String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }
        // An intent: URI can name its own component or selector. Clearing both and requiring
        // BROWSABLE leaves only activities that accept browsable launches.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            String pkg = intent.getPackage();
            if (pkg == null || StringsKt.isBlank(pkg)) {
                return false;
            }
            // With no matching activity, fall back to the store page for the package named in the
            // URI, if it names one. With no store app either, nothing is opened.
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkg)));
                return true;
            } catch (ActivityNotFoundException storeNotFound) {
                return false;
            }
        }
    }
}
