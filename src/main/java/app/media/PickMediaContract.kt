package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.common.UriUtils

/**
 * Lets the user pick one image or video; the result is null when nothing was picked.
 */
class PickMediaContract : ActivityResultContract<Unit, MediaContent?>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))

    override fun parseResult(resultCode: Int, intent: Intent?): MediaContent? {
        val uri = intent?.data ?: return null
        return if (resultCode == Activity.RESULT_OK) UriUtils.toMediaContent(uri, null) else null
    }
}
