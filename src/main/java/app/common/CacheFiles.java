/*
 * Manages scratch files under a named subfolder of the app cache directory, with a video subfolder
 * beneath it. Both paths are fixed when the class loads, from App.appContext, so that context must
 * be set before any member is used. Each create method goes through prepareFile and returns a
 * fresh empty file with its folders made. Names come from the current millis, so a second call in
 * the same millisecond replaces the earlier file.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.referrer.App;
import app.resources.ResourceIdsSecondary;

public abstract class CacheFiles {
    private static final String cacheRoot;
    private static final String videoDir;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append(App.appContext.getCacheDir().getAbsolutePath());
        String separator = File.separator;
        sb.append(separator);
        sb.append(App.appContext.getString(ResourceIdsSecondary.cacheFolderName));
        cacheRoot = sb.toString();
        videoDir = cacheRoot + separator + "/video";
    }

    /**
     * Any existing file is replaced with an empty one, its folder made first. If creation fails,
     * the error is only printed and the file may not exist.
     */
    private static void prepareFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes the files under the cache root, then clearTempFiles makes the root and video folders
     * exist again.
     */
    public static void clearCache() {
        deleteRecursively(new File(cacheRoot));
        clearTempFiles();
    }

    public static void clearVideoCache() {
        deleteRecursively(new File(videoDir));
    }

    public static void deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                // listFiles can return null on an I/O error; the walk of that folder then stops.
                if (file.listFiles() == null) {
                    return;
                }
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
                return;
            }
            file.delete();
        }
    }

    /**
     * Returns the text after the last dot, or the whole string when there is none: "a.b.jpg" gives
     * "jpg", "README" gives "README".
     */
    public static String getExtension(String str) {
        return str.substring(str.lastIndexOf(".") + 1);
    }

    /**
     * Same path as createTempImageFile, but nothing is created or cleared here.
     */
    public static File getTempPath() {
        return new File(cacheRoot + "/temp.jpg");
    }

    public static File getFirstVideo() {
        File[] listFiles = new File(videoDir).listFiles();
        if (listFiles != null && listFiles.length != 0) {
            return listFiles[0];
        }
        return null;
    }

    /**
     * Creating and then deleting each kind of file makes its parent folder without leaving a file
     * behind; any failure is ignored.
     */
    public static void clearTempFiles() {
        new File(videoDir).mkdirs();
        try {
            createTempImageFile().delete();
            createVideoFile().delete();
            createVideoFileInDir().delete();
        } catch (Exception unused) {
        }
    }

    public static File createVideoFile() {
        File file = new File(cacheRoot + "/" + System.currentTimeMillis() + ".mp4");
        prepareFile(file);
        return file;
    }

    public static File createTempFile(String str) {
        File file = new File(cacheRoot + "/" + System.currentTimeMillis() + "." + str);
        prepareFile(file);
        return file;
    }

    /**
     * Builds the same path as createTempFile.
     */
    public static File createCacheFile(String str) {
        File file = new File(cacheRoot + "/" + System.currentTimeMillis() + "." + str);
        prepareFile(file);
        return file;
    }

    public static File createTempImageFile() {
        File file = new File(cacheRoot + "/temp.jpg");
        prepareFile(file);
        return file;
    }

    public static File createVideoFileInDir() {
        File file = new File(videoDir, System.currentTimeMillis() + ".mp4");
        prepareFile(file);
        return file;
    }

    /**
     * Keeps only the extension of the given file: "clip.mov" becomes the current millis followed
     * by ".mov".
     */
    public static String generateFileName(File file) {
        return System.currentTimeMillis() + "." + getExtension(file.getName());
    }

    /**
     * Writes the bitmap as JPEG at quality i (0 to 100 for Bitmap.compress) and closes the stream.
     * On failure the error is printed and the same file is still returned, possibly empty or
     * partial.
     */
    public static File compressBitmap(Bitmap bitmap, File file, int i) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
