/*
 * Runs Android runtime permission requests for one activity and a fixed list of permission names.
 * The constructor registers a result launcher, which is why an instance must be created before the
 * activity is started. request stores the caller's callback and answers true at once when nothing
 * is missing or media access is already enough. Otherwise it shows a SettingsDialog whose action
 * launches the system prompt for the missing names. onResult answers through the same stored
 * callback, either directly or when a RationaleDialog is dismissed. Companion picks the permission
 * lists by SDK level and grades media access as FULL, PARTIAL or DENIED.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.content.ContextCompat;
import app.dialog.RationaleDialog;
import app.dialog.SettingsDialog;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequester {

    public static final List getLocationPermissions() {
        return locationPermissions;
    }

    /**
     * A static accessor that lets the local RequestAction class inside request reach the private
     * launcher field.
     */
    public static final ActivityResultLauncher getLauncher(PermissionRequester permissionRequester) {
        return permissionRequester.launcher;
    }

    public static final List getCameraPermissions() {
        return cameraPermissions;
    }

    public static final List getAudioPermissions() {
        return audioPermissions;
    }

    public static final List getCameraAndAudioPermissions() {
        return cameraAndAudioPermissions;
    }

    /**
     * True when the requested permissions are exactly the media permissions and media access is at least partial.
     */
    private final boolean isFullyGranted() {
        // Both lists are sorted and then zipped pairwise, and zip stops at the shorter list, so
        // only the first min(n, m) sorted entries are compared; e.g. on SDK 34 the media list is
        // IMAGES, VIDEO, VISUAL_USER_SELECTED, and a list holding only READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO matches on both pairs.
        Iterable ps = CollectionsKt.zip(CollectionsKt.sorted(Companion.getMediaPermissions(Companion)), CollectionsKt.sorted(this.permissions));
        // An empty zip skips the loop and falls through to the state check, so a requester with an
        // empty list, such as notifications below SDK 33, passes whenever media access is not
        // DENIED.
        if (!(ps instanceof Collection<?>) || !((Collection) ps).isEmpty()) {
            for (Pair pair : (Iterable<Pair>) ps) {
                if (!Intrinsics.areEqual(pair.getFirst(), pair.getSecond())) {
                    return false;
                }
            }
        }
        // PARTIAL counts here, so access limited to user-selected photos on SDK 34 and above
        // satisfies the requester.
        return Companion.getMediaPermissionState(this.activity) != PermissionState.DENIED;
    }

    public PermissionRequester(final AppCompatActivity activity, List<String> permissions) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        this.activity = activity;
        this.permissions = permissions;
        // The result lambda captures this instance and the activity; registerForActivityResult
        // fails once the activity is past creation, so requesters belong in field initializers or
        // onCreate.
        ActivityResultLauncher registerForActivityResult = activity.registerForActivityResult(new RequestMultiplePermissions(), result -> onResult(this, activity, (Map) result));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.launcher = registerForActivityResult;
    }

    /**
     * Reads the current grant state without prompting; unlike request and onResult, it does not
     * accept PARTIAL media access as enough.
     */
    public final boolean isGranted() {
        Iterable permissions = this.permissions;
        if (!(permissions instanceof Collection<?>) || !((Collection) permissions).isEmpty()) {
            for (Object permission : permissions) {
                // An empty list counts as granted.
                if (ContextCompat.checkSelfPermission(this.activity, (String) permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs as the RationaleDialog dismiss action and always reports false; callback must already
     * be set by request, otherwise UninitializedPropertyAccessException is thrown.
     */
    private static final void onRationaleDismissed(PermissionRequester this$0, DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1 callback = this$0.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            callback = null;
        }
        callback.invoke(Boolean.FALSE);
    }

    private static final void onResult(PermissionRequester permissionRequester, final AppCompatActivity activity, Map result) {
        Intrinsics.checkNotNullParameter(permissionRequester, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNull(result);
        // The system result maps each prompted permission name to its grant flag, and only the
        // entries with a false flag are kept, in prompt order.
        final LinkedHashMap notGranted = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) result.entrySet()) {
            if (!(Boolean) entry.getValue()) {
                notGranted.put(entry.getKey(), entry.getValue());
            }
        }

        ArrayList notGrantedPermissions = new ArrayList(notGranted.size());
        for (Object entry : notGranted.entrySet()) {
            notGrantedPermissions.add(((Map.Entry) entry).getKey());
        }

        // Denied permissions grouped by whether a rationale may still be shown
        Map rationaleGrouped = new LinkedHashMap();
        for (Object permission : notGrantedPermissions) {
            // The framework returns false both after a permanent denial and for a permission never
            // asked, and true after an ordinary denial, so this flag is the grouping key.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, (String) permission);
            Object group = rationaleGrouped.get(showRationale);
            if (group == null) {
                Object newGroup = new ArrayList();
                rationaleGrouped.put(showRationale, newGroup);
                group = newGroup;
            }
            ((List) group).add(permission);
        }

        // This check runs before the groups are consulted, so any partial media grant reports true
        // even if entries were denied; e.g. on SDK 34, denying images and video but allowing
        // user-selected yields PARTIAL and a true callback.
        if (permissionRequester.isFullyGranted()) {
            Function1 callback = permissionRequester.callback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                callback = null;
            }
            callback.invoke(Boolean.TRUE);
            return;
        }

        List rationaleNotPermitted = (List) rationaleGrouped.get(true);
        // rationalePermitted holds the names whose rationale check returned false; if any exist,
        // RationaleDialog lists them and the caller hears false only through that dialog's dismiss
        // action.
        List rationalePermitted = (List) rationaleGrouped.get(false);
        if (rationalePermitted != null) {
            RationaleDialog dialog = new RationaleDialog(activity, rationalePermitted);
            dialog.setOnDismissAction(di -> PermissionRequester.onRationaleDismissed(permissionRequester, di));
            dialog.show();
        } else if (rationalePermitted == null) {
            Function1 callback = permissionRequester.callback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
                callback = null;
            }
            // Every requested permission is checked again here rather than relying on the result
            // map.
            boolean allGranted = true;
            Iterable permissions = permissionRequester.permissions;
            if (!(permissions instanceof Collection<?>) || !((Collection) permissions).isEmpty()) {
                for (Object permission : permissions) {
                    if (ContextCompat.checkSelfPermission(permissionRequester.activity, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            // Reached when every denial can still show a rationale, or nothing was denied; the
            // caller gets true only if every requested permission now reads as granted, and an
            // empty list yields true.
            callback.invoke(allGranted);
        }
    }

    /**
     * Kotlin-style default wrapper: bit 1 of mask resets force to false; marker is not read.
     */
    public static void request(PermissionRequester permissionRequester, boolean force, Function1 callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            force = false;
        }
        permissionRequester.request(force, callback);
    }

    public final void request(Function1<? super Boolean, Unit> callback) {
        request(false, callback);
    }

    public final void request(boolean force, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The callback is stored before anything else because onResult and onRationaleDismissed
        // read the field later; a second request replaces it, so only the latest caller hears the
        // result.
        this.callback = callback;
        if (force) {
            // Force skips both the missing-permission filter and the SettingsDialog, launching the
            // system prompt for the whole list at once.
            this.launcher.launch(this.permissions.toArray(new String[0]));
            return;
        }
        List missing = new ArrayList();
        for (Object permission : this.permissions) {
            String it = (String) permission;
            // Collects the currently denied names in list order; only these are later handed to
            // the prompt.
            if (ContextCompat.checkSelfPermission(this.activity, it) == PackageManager.PERMISSION_DENIED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Nothing missing means the callback fires synchronously, before request returns, and
            // no UI is shown.
            this.callback.invoke(true);
            return;
        }
        if (isFullyGranted()) {
            // Even with names missing, enough media access short-circuits; e.g. the media
            // requester on SDK 34 with only user-selected granted has images and video missing yet
            // still answers true.
            this.callback.invoke(true);
            return;
        }
        // The local action captures the missing list, so the prompt it launches covers only those
        // names, not the full permission list.
        final class RequestAction extends Lambda implements Function0 {
            RequestAction() {
                super(0);
            }

            public final void launch() {
                PermissionRequester.getLauncher(PermissionRequester.this).launch(missing.toArray(new String[0]));
            }

            @Override
            public Object invoke() {
                launch();
                return Unit.INSTANCE;
            }
        }
        // The prompt is not launched here; SettingsDialog receives a copy of the missing names and
        // the action, and the launcher runs only when that dialog invokes the action.
        showRationale(missing, new RequestAction());
    }


    public static final class Companion {

        /**
         * These static forwarders take the companion explicitly, so isFullyGranted and the static
         * list initializers can reach its private list builders.
         */
        public static final List getMediaPermissions(Companion companion) {
            return companion.getPartialMediaPermissions();
        }

        public static final List getStoragePermissions(Companion companion) {
            return companion.getStoragePermissionsForSdk();
        }

        public final PermissionRequester createForMedia(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, getPartialMediaPermissions());
        }


        public final PermissionRequester createForAudio(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, PermissionRequester.audioPermissions);
        }

        public final PermissionRequester createForCamera(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, PermissionRequester.cameraPermissions);
        }



        public final PermissionRequester createForCameraAndAudio(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, PermissionRequester.cameraAndAudioPermissions);
        }

        /**
         * SDK 34 and above adds READ_MEDIA_VISUAL_USER_SELECTED to the storage list, giving three
         * names there, two on 33, one on 29 to 32 and two below 29.
         */
        private final List getPartialMediaPermissions() {
            if (Build.VERSION.SDK_INT >= 34) {
                return CollectionsKt.plus(getStoragePermissionsForSdk(), "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            }
            return getStoragePermissionsForSdk();
        }

        /**
         * Checks run in order: images plus video on 33+ is FULL; failing that, user-selected on
         * 34+ is PARTIAL; failing that, READ_EXTERNAL_STORAGE on any level is FULL. E.g. SDK 34
         * with only user-selected granted returns PARTIAL.
         */
        public final PermissionState getMediaPermissionState(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33 && areAllGranted(context, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                return PermissionState.FULL;
            }
            if (sdk >= 34 && areAllGranted(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                return PermissionState.PARTIAL;
            }
            if (areAllGranted(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                return PermissionState.FULL;
            }
            return PermissionState.DENIED;
        }

        private final List getNotificationPermissions() {
            if (Build.VERSION.SDK_INT >= 33) {
                return CollectionsKt.listOf("android.permission.POST_NOTIFICATIONS");
            }
            // Below SDK 33 the list is empty, so a notification requester finds nothing missing
            // and calls back true without prompting.
            return CollectionsKt.emptyList();
        }

        private final List getStoragePermissionsForSdk() {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 33) {
                return CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
            }
            if (sdk >= 29) {
                return CollectionsKt.listOf("android.permission.READ_EXTERNAL_STORAGE");
            }
            return CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        }

        /**
         * Every name must be granted; an empty argument list returns true.
         */
        private final boolean areAllGranted(Context context, String... permissions) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        public final PermissionRequester createForLocation(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, PermissionRequester.locationPermissions);
        }

        public final PermissionRequester createForNotifications(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            return new PermissionRequester(activity, getNotificationPermissions());
        }

        public final PermissionRequester createForMediaImagesVideo(AppCompatActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // This list is fixed regardless of SDK level and never includes
            // READ_MEDIA_VISUAL_USER_SELECTED, unlike createForMedia.
            return new PermissionRequester(activity, CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}));
        }

        private Companion() {
        }

        /**
         * Kotlin's marker constructor, through which the single Companion field below is built.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    private final void showRationale(List missing, Function0 action) {
        // SettingsDialog gets an immutable copy of the missing names, and the action is wrapped in
        // RationaleAction.
        new SettingsDialog(this.activity, CollectionsKt.toList(missing), new RationaleAction(action)).show();
    }

    /**
     * Adapts a Function0 so that invoke runs it and returns Unit.
     */
    private static final class RationaleAction extends Lambda implements Function0 {
        final Function0 action;

        RationaleAction(Function0 action) {
            super(0);
            this.action = action;
        }

        public final void run() {
            this.action.invoke();
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }

    /** The location requester, which most screens hold. */
    public static final PermissionRequester create(AppCompatActivity activity) {
        return Companion.createForLocation(activity);
    }

    public static final PermissionRequester createForAudio(AppCompatActivity activity) {
        return Companion.createForAudio(activity);
    }

    public static final PermissionRequester createForMedia(AppCompatActivity activity) {
        return Companion.createForMedia(activity);
    }

    public static final PermissionRequester createForCamera(AppCompatActivity activity) {
        return Companion.createForCamera(activity);
    }

    public static final PermissionRequester createForCameraAndAudio(AppCompatActivity activity) {
        return Companion.createForCameraAndAudio(activity);
    }

    public static final PermissionRequester createForMediaImagesVideo(AppCompatActivity activity) {
        return Companion.createForMediaImagesVideo(activity);
    }

    public static final PermissionState getMediaPermissionState(Context context) {
        return Companion.getMediaPermissionState(context);
    }

    /**
     * Static initializers run in text order, and cameraPermissions below calls through Companion,
     * so Companion must be assigned first or that call fails with a NullPointerException.
     */
    public static final Companion Companion = new Companion(null);
    private static final List<String> audioPermissions = CollectionsKt.listOf("android.permission.RECORD_AUDIO");
    /**
     * Assigned once in the constructor; request launches it either directly or through
     * RequestAction.
     */
    private ActivityResultLauncher launcher;

    private AppCompatActivity activity;
    /**
     * Null until request is called; onResult and onRationaleDismissed throw if it is still unset.
     */
    private Function1 callback;
    private List permissions;
    /**
     * Computed once at class load: the SDK-dependent storage list with CAMERA appended, so on SDK
     * 33 it holds READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and CAMERA.
     */
    private static final List<String> cameraPermissions = CollectionsKt.plus(Companion.getStoragePermissions(Companion), "android.permission.CAMERA");
    private static final List<String> locationPermissions = CollectionsKt.listOf("android.permission.ACCESS_COARSE_LOCATION");
    private static final List<String> cameraAndAudioPermissions = CollectionsKt.listOf(new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"});

}
