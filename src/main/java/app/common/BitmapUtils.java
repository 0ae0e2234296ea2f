/*
 * Produces circular renderings of bitmaps. toCircle paints the source, at its own coordinates,
 * into a circle inscribed in its bounds. toCircleWithBorder centers the unclipped source on a
 * larger square over a filled disc, with an optional stroked ring. Both draw onto a newly created
 * ARGB_8888 bitmap and return it; the source is only read, through a shader or drawBitmap.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;
import app.referrer.App;
import kotlin.ranges.RangesKt;

public abstract class BitmapUtils {

    private static final LruCache cache = new LruCache(20);

    public static final Bitmap toCircle(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Half the shorter side keeps the circle inside both dimensions; e.g. a 200x120 bitmap
        // gives radius 60 centered at (100, 60), and everything outside the circle stays
        // transparent.
        int radius = RangesKt.coerceAtMost(width, height) / 2;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(output, "createBitmap(...)");
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The CLAMP shader samples the source at the same pixel coordinates as the output, so the
        // circle shows the part of the image beneath it rather than a scaled copy.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Width and height are halved with integer division before the float cast, so an odd width
        // of 101 puts the center at 50, not 50.5.
        canvas.drawCircle((float) (width / 2), (float) (height / 2), (float) radius, paint);

        return output;
    }

    public static final Bitmap toCircleWithBorder(Bitmap bitmap,
                                                  int bgColor,
                                                  int padding,
                                                  Integer borderColor,
                                                  int borderWidth) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");

        // The side is the longer dimension plus padding on both sides; e.g. 100x80 with padding 10
        // gives 120, and a border of width 4 adds 8 more for 128.
        int size = RangesKt.coerceAtLeast(bitmap.getWidth(), bitmap.getHeight()) + (padding * 2);
        if (borderColor != null) {
            size += borderWidth * 2;
        }

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(output, "createBitmap(...)");
        Canvas canvas = new Canvas(output);

        Paint backgroundPaint = new Paint();
        // bgColor is resolved as a color resource id through the application context, whereas
        // borderColor is applied as a literal color value.
        backgroundPaint.setColor(ContextUtilsKt.getColorCompat(App.INSTANCE.getContext(), bgColor));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // The radius is inset by half the border width even when no border is drawn; with size 128
        // and border 4 the radius is 62, so a 4-pixel stroke centered on it spans 60 to 64 and
        // stays inside the canvas.
        canvas.drawCircle(size / 2.0f, size / 2.0f, (size / 2.0f) - (((float) borderWidth) / 2.0f), backgroundPaint);

        if (borderColor != null) {
            Paint borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(size / 2.0f, size / 2.0f, (size / 2.0f) - (((float) borderWidth) / 2.0f), borderPaint);
        }

        // The source is drawn at its natural size with integer-division centering and without a
        // clip, so corners of a rectangular image can reach past the background disc.
        canvas.drawBitmap(bitmap, (float) ((size - bitmap.getWidth()) / 2), (float) ((size - bitmap.getHeight()) / 2), null);

        return output;
    }
}
