/*
 * Bridges Uris and local files. toFile returns a File directly for file Uris and plain absolute
 * paths; for other Uris it copies the content into a new cache file through copyToFile.
 * getMediaType and toMediaContent classify a Uri by the MIME type the ContentResolver reports.
 */
package app.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.files.FileNameUtils;
import app.media.MediaContent;
import app.media.MediaContent.MediaType;
import app.referrer.App;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class UriUtils {
    /**
     * Copies in 4096-byte chunks until read returns 0 or -1, then closes the output; the input
     * stays open and belongs to the caller. Any failure, including failure to open the file, is
     * printed and swallowed, so the file may be missing or partial.
     */
    public static final void copyToFile(InputStream inputStream, File file) {
        Intrinsics.checkNotNullParameter(inputStream, "ins");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileOutputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final MediaType getMediaType(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String mimeType = getMimeType(uri, context);
        if (mimeType == null) {
            return null;
        }
        // Any MIME type containing "gif", such as image/gif, is matched before the image and video
        // tests.
        if (StringsKt.contains(mimeType, "gif", false)) {
            return MediaType.GIF;
        }
        // Only types starting with "video" give VIDEO; image types and anything else, such as
        // audio, give IMAGE.
        return (StringsKt.startsWith(mimeType, "image", false) || !StringsKt.startsWith(mimeType, "video", false)) ? MediaType.IMAGE : MediaType.VIDEO;
    }

    public static final String getMimeType(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null when the resolver knows no type for the Uri.
        return context.getContentResolver().getType(uri);
    }

    public static final File toFile(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        if (Intrinsics.areEqual(uri.getScheme(), "file")) {
            String path = uri.getPath();
            Intrinsics.checkNotNull(path);
            return new File(path);
        }
        // A Uri with no scheme and a path starting with "/" is treated as a plain absolute path.
        if (uri.getScheme() == null) {
            String path = uri.getPath();
            if (path != null && StringsKt.startsWith(path, "/", false)) {
                return new File(path);
            }
        }
        // Any other Uri is copied into a fresh cache file named by the current millis and the
        // extension taken from the Uri text.
        String extension = FileNameUtils.getExtensionFromUrl(uri.toString());
        Intrinsics.checkNotNull(extension);
        // A blank extension becomes "gif" only when the resolver reports image/gif; with any other
        // type the name ends in a bare dot.
        if (StringsKt.isBlank(extension) && Intrinsics.areEqual(getMimeType(uri, App.appContext), "image/gif")) {
            extension = "gif";
        }
        File createTempFile = CacheFiles.createTempFile(extension);
        try {
            InputStream openInputStream = App.appContext.getContentResolver().openInputStream(uri);
            try {
                Intrinsics.checkNotNull(openInputStream);
                copyToFile(openInputStream, createTempFile);
            } catch (Throwable th) {
                CloseableKt.closeFinally(openInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(openInputStream, null);
        } catch (FileNotFoundException unused) {
        }
        // If the Uri cannot be opened, FileNotFoundException is ignored and the empty new file is
        // still returned.
        Intrinsics.checkNotNull(createTempFile);
        return createTempFile;
    }

    public static final MediaContent toMediaContent(Uri uri, MediaType mediaType) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        if (mediaType != null) {
            return MediaContent.factory.create(uri, mediaType);
        }
        // With no explicit type the MIME type decides, and an unknown type falls back to IMAGE.
        MediaType resolvedType = getMediaType(uri, App.appContext);
        if (resolvedType == null) {
            resolvedType = MediaType.IMAGE;
        }
        return MediaContent.factory.create(uri, resolvedType);
    }
}
