/*
 * Starts the camera's video capture with the output uri as EXTRA_OUTPUT, and reports only the
 * result code.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Records a video into the given uri; true when the camera saved it. (androidx.activity 1.3 has
 * this as ActivityResultContracts.CaptureVideo; the build has 1.2.)
 */
class CaptureVideoContract : ActivityResultContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * Only RESULT_OK counts and the returned intent is ignored, so the caller reads the video from
     * the uri it passed in.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
