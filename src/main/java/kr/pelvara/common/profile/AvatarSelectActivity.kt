/*
 * Lets the user set a profile picture, either by choosing a preset avatar from a grid or by
 * uploading their own image. onCreate registers a pick launcher and a crop launcher, then loads
 * the avatars and fills the grid. Position 0 of the grid is an add button: a warning dialog, then
 * the picker, then a square oval crop, then compression and a multipart upload. Choosing a preset
 * calls setAvatar instead. Both paths post ProfileUpdated on the EventBus and close the screen.
 * The stored "last.gender2" value is written when a preset is chosen and read by the add button.
 */
package kr.pelvara.common.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.eventbus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import app.resources.BaseActivity
import core.R
import app.dialog.MessageDialog
import app.events.ProfileUpdated
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.RecyclerOnlyBinding as ActivityAvatarSelectBinding
import app.binding.ImageOverlayBinding
import app.binding.TitleTextBinding
import kr.pelvara.common.gender.Gender
import app.media.MediaContent
import app.media.PickMediaContract
import app.ui.warning.ProfileWarningDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import prompt.GenderPromptDialog
import widget.SpacingItemDecoration
import app.referrer.App
import app.common.ServiceProvider
import app.api.data
import app.common.PrefStore
import app.common.dpToPx
import app.common.getScreenWidth
import app.common.launchRequest
import app.common.sanitizeFileName
import app.common.showToast
import app.common.showToastText
import app.common.uriToMedia

class AvatarSelectActivity : BaseActivity<ActivityAvatarSelectBinding>(ActivityAvatarSelectBinding::inflate) {

    /**
     * Used for the grid's column count and as the divisor for cell size: a 1080 px wide screen
     * gives 270 px square cells.
     */
    private val spanCount = 4

    /**
     * Assigned in onCreate and launched only by the add button, so it is always set before any
     * click can reach it.
     */
    private lateinit var pickMedia: ActivityResultLauncher<Unit>
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>

    /**
     * A null result is ignored. Video or GIF media only gets a toast. Only media reporting isImage
     * goes on to the cropper; any other type does nothing.
     */
    private fun onPickResult(media: MediaContent?) {
        if (media == null) {
            return
        }

        // This check comes before isImage, so video or GIF media never reaches the cropper,
        // whatever isImage reports for it.
        if (media.isVideo || media.isGif) {
            showToast(R.string.common_profile_cannot_use_media)
            return
        }

        if (media.isImage) {
            // Fixed 1:1 ratio with an oval shape; zero padding ratio makes the crop window start
            // at the full image size.
            cropImage.launch(
                CropImageContractOptions(
                    uri = media.uri,
                    cropImageOptions = CropImageOptions(
                        fixAspectRatio = true,
                        aspectRatioX = 1,
                        aspectRatioY = 1,
                        cropShape = CropImageView.CropShape.OVAL,
                        cropCornerRadius = 100f,
                        initialCropWindowPaddingRatio = 0f,
                        guidelines = CropImageView.Guidelines.ON,
                        activityTitle = App.getString(R.string.crop_image_title)
                    )
                )
            )
        }
    }

    private fun onCropResult(result: CropImageView.CropResult) {
        // On failure, shows the error's own localized message if there is one, otherwise the
        // generic error string.
        if (!result.isSuccessful) {
            showToastText(
                result.error?.localizedMessage ?: App
                    .getString(R.string.error_occurred)
            )
            return
        }

        // A successful result without a content URI ends here silently.
        val uri = result.uriContent ?: return

        launchRequest {
            val media = uriToMedia(uri, MediaContent.MediaType.IMAGE)

            // Compress the cropped image to at most 512 KB off the main thread
            val body = withContext(Dispatchers.IO) {
                media.toCompressedFile(524288L)
                    .asRequestBody("multipart/form-data".toMediaType())
            }

            // Sent as form field "profile" with a sanitized file name. If the response has no
            // data, the coroutine stops, so no event is posted and the screen stays open.
            val data = ServiceProvider.getService().updateProfile(
                MultipartBody.Part.createFormData("profile", sanitizeFileName(media.fileName), body)
            ).data ?: return@launchRequest

            // Posts the URL the server returned, not the local cropped URI.
            EventBus.instance.post(ProfileUpdated(data.url))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.avatar_select_title)

        // Both launchers are registered in onCreate, as activity result registration requires,
        // before any adapter or click exists.
        pickMedia = registerForActivityResult(PickMediaContract()) { onPickResult(it) }
        cropImage = registerForActivityResult(CropImageContract()) { onCropResult(it) }

        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                dpToPx(1),
                dpToPx(1)
            )
        )

        // If the list call returns no data, no adapter is set, so the add button is not shown
        // either.
        launchRequest {
            val data = ServiceProvider.getService().getAvatars().data ?: return@launchRequest

            // The notice is shown only when the list has at least one male and at least one female
            // avatar.
            if (
                data.any { it.gender == Gender.MALE }
                && data.any { it.gender == Gender.FEMALE }
            ) {
                MessageDialog(
                    this@AvatarSelectActivity,
                    R.string.avatar_select_title,
                    R.string.avatar_select_message,
                    R.string.confirm to null,
                ).show()
            }

            // show() does not wait for the dialog, so the grid fills right away.
            binding.recyclerView.adapter = AvatarAdapter(data)
        }

    }

    /**
     * Maps adapter position 0 to the add button and position i to dataList[i - 1].
     */
    inner class AvatarAdapter(
        private val dataList: List<AvatarDto>,
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            // The first cell is the "add" button
            return dataList.size + 1
        }

        /**
         * Type 1 is the add button and type 0 is an avatar; these values must match the cases in
         * onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 1
                else -> 0
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Only 0 and 1 come from getItemViewType, so the throwing branch is not reached by
            // this adapter.
            return when (viewType) {
                0 -> {
                    val binding = ImageOverlayBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)

                    AvatarViewHolder(binding)
                }

                1 -> {
                    val binding = TitleTextBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)

                    AddButtonViewHolder(binding)
                }

                else -> throw IllegalStateException()
            }
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            if (holder is AvatarViewHolder) {
                // The offset skips the add cell: position 3 shows dataList[2].
                val dto = dataList[position - 1]

                // Cells are sized as squares of screen width divided by spanCount.
                holder.binding.imageView.layoutParams.height = getScreenWidth(this@AvatarSelectActivity) / spanCount
                holder.binding.imageView.layoutParams.width = getScreenWidth(this@AvatarSelectActivity) / spanCount

                Glide.with(this@AvatarSelectActivity)
                    .load(dto.link)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .override(getScreenWidth(this@AvatarSelectActivity) / spanCount)
                    .dontAnimate()
                    .into(holder.binding.imageView)

                // The listener is set on every bind, so a recycled holder acts on the avatar it
                // now shows.
                holder.itemView.setOnClickListener { onAvatarClick(dto, it) }
            }

            if (holder is AddButtonViewHolder) {
                holder.binding.textView.setOnClickListener { onAddClick(it) }
            }
        }

        /**
         * The server call must return data before anything else happens. Then the avatar's own
         * link is posted, its gender is stored, and the screen closes.
         */
        private fun onAvatarClick(data: AvatarDto, view: View) {
            launchRequest {
                ServiceProvider.getService().setAvatar(data.id).data ?: return@launchRequest

                EventBus.instance.post(ProfileUpdated(data.link))

                // Read back by onAddClick with "UNKNOWN" as the default.
                PrefStore.putString("last.gender2", data.gender.name)

                finish()
            }
        }

        /**
         * After the warning dialog's callback, reads the stored gender. If it is UNKNOWN (nothing
         * stored yet gives this too), the gender prompt runs first and launches the picker when
         * its callback fires; any other gender opens the picker directly.
         */
        private fun onAddClick(view: View) {
            ProfileWarningDialog(this@AvatarSelectActivity) {
                val last = Gender.valueOf(PrefStore.getString("last.gender2", "UNKNOWN"))

                if (last == Gender.UNKNOWN) {
                    GenderPromptDialog(this@AvatarSelectActivity) {
                        pickMedia.launch(Unit)
                    }.show()

                    // Returning here keeps the picker from launching a second time below.
                    return@ProfileWarningDialog
                }

                pickMedia.launch(Unit)
            }.show()
        }

        inner class AvatarViewHolder(val binding: ImageOverlayBinding) : ViewHolder(binding.root)
        inner class AddButtonViewHolder(val binding: TitleTextBinding) : ViewHolder(binding.root)
    }
}
