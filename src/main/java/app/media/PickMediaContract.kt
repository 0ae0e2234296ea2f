/*
 * Starts MediaPickActivity and reads the chosen MediaContent back from the result intent's
 * AlbumActivity.KEY_MEDIA extra; a result that is not RESULT_OK, a missing intent or a missing
 * extra all give null.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kr.pelvara.common.photo.AlbumActivity
import kr.pelvara.common.photo.MediaPickActivity

/**
 * Lets the user pick one image or video through the album screens; the result is null when
 * nothing was picked.
 */
class PickMediaContract : ActivityResultContract<Unit, MediaContent?>() {
    override fun createIntent(context: Context, input: Unit?): Intent = Intent(context, MediaPickActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): MediaContent? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(AlbumActivity.KEY_MEDIA) else null
}
