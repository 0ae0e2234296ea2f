/*
 * Small string and media helpers: a Glide bitmap load, flag emoji and country names from a
 * two-letter region code, phone-number matching, masking, clipboard copy, locale parsing and
 * formatting of ISO-8601 periods. Each function stands alone. The only shared value is the
 * compiled phone pattern that isPhoneNumber uses.
 */
package app.common

import android.content.ClipData
import android.net.Uri
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import app.media.MediaContent
import app.resources.ResourceIdsSecondary
import com.bumptech.glide.Glide
import java.io.File
import java.time.Period
import java.util.Locale
import java.util.regex.Pattern

/**
 * Glide's get() blocks the calling thread despite suspend. Any failure yields a blank bitmap of
 * the requested size instead of throwing.
 */
suspend fun loadBitmap(url: String, context: Context, width: Int, height: Int): Bitmap =
    try {
        val bitmap = Glide.with(context)
            .asBitmap().load(url).submit(width, height).get()

        bitmap
    } catch (e: Exception) {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

fun String.toFlagEmoji(): String {
    var returnString = ""
    // A string shorter than two characters throws inside the try and returns an empty string;
    // characters after the second are ignored.
    try {
        // shifts an ASCII letter onto its regional indicator symbol
        val firstChar = this[0].code + 127397
        val secondChar = this[1].code + 127397
        returnString = String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
    } catch (e: Exception) {}

    return returnString
}

fun getCountryName(locale: String?, includeFlag: Boolean): String {
    // A null or empty code returns "". Otherwise "KR" with includeFlag gives the flag, a space and
    // the country name in the default locale.
    if(locale != null && locale.isNotEmpty()) {
        val loc = Locale("", locale)
        var name = if (includeFlag) locale.toFlagEmoji() + " " else ""
        name += loc.displayCountry

        return name
    }

    return ""
}

/**
 * The pattern is anchored at both ends, so find() needs a whole-string match of 10 or 11 digits
 * with no separators. For example, "01012345678" matches, but "0121234567" fails on its third
 * digit.
 */
fun String.isPhoneNumber(): Boolean {
    val m = phonePattern.matcher(this)

    return m.find()
}

fun lastChar(str: String?): String =
    if(str == null || str.isEmpty()) ""
    else if(str.length == 1) str
    else str.substring(str.length-1)

/**
 * "abcd" becomes the masker three times plus "d". A one-character string becomes the masker alone,
 * so that character is hidden too.
 */
fun maskExceptLast(str: String?, masker: String = "\u2981") =
    if(str == null || str.isEmpty()) ""
    else if(str.length <= 1) masker
    else masker.repeatString(str.length-1) + lastChar(str)

fun String?.orDefault(defaultStr: String): String {
    return this ?: defaultStr
}

/** A new name for an upload of this file: the current time with the file's extension. */
fun File.generateFileName(): String = CacheFiles.generateFileName(this)

fun String.repeatString(times: Int): String {
    // Negative and zero counts both give an empty string.
    if (times < 0) return ""

    val sb = StringBuilder()

    for (i in 0 until times) {
        sb.append(this)
    }

    return sb.toString()
}

fun String.copyToClipboard(context: Context) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
    val clip = ClipData.newPlainText("CopyText", this)
    clipboard.setPrimaryClip(clip)
}

fun String.toLocale(): Locale {
    // "en-US" and "en_US" both give Locale("en", "US"). A dash is checked first, and parts after
    // the second are dropped, so "zh-Hant-TW" gives Locale("zh", "Hant").
    return when {
        contains("-") -> {
            val parts = split("-")

            Locale(parts[0], parts[1])
        }
        contains("_") -> {
            val parts = split("_")

            Locale(parts[0], parts[1])
        }
        else -> Locale(this)
    }
}

/** The language (and country) of [locale] by name, as LocaleUtils gives it. */
fun getDisplayName(locale: Locale): String = LocaleUtils.getDisplayName(locale)

/**
 * Only the largest non-zero unit is shown: "P1Y6M" gives "1" plus the largest suffix. "P2W" parses
 * as 14 days. A zero, negative or unparsable period gives "".
 */
fun String.formatCounts(context: Context) =
    try {
        val p = Period.parse(this)

        if(p.years >= 1)
            p.years.toString() + context.getString(ResourceIdsSecondary.largestUnitSuffix)
        else if(p.months >= 1)
            p.months.toString() + context.getString(ResourceIdsSecondary.middleUnitSuffix)
        else if(p.days >= 1)
            p.days.toString() + context.getString(ResourceIdsSecondary.smallestUnitSuffix)
        else
            ""
    } catch(e: Exception) { "" }

private val phonePattern = Pattern.compile("^01(?:0|1|[6-9])(\\d{7}|\\d{8})\$")

/** Keeps letters, digits, dots, dashes and underscores; anything else becomes an underscore. */
fun sanitizeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._-]"), "_")

fun uriToMedia(uri: Uri, type: MediaContent.MediaType): MediaContent = UriUtils.toMediaContent(uri, type)
