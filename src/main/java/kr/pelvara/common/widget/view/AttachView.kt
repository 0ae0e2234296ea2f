/*
 * Implements a chat attachment panel that sits in the keyboard's place and turns taps into audio
 * sends, media picks, camera captures or face/voice talk dialogs. Nothing is built until
 * setKeyboardHeight gives a nonzero height: that call adds the inflated panel and wires its
 * listeners, and until then openPanel only raises the keyboard. Picked or captured images go
 * through the cropper before they reach onMediaPickListener, while videos and GIFs are handed on
 * directly. openPanel and hidePanel switch the window's soft-input mode and this view's height
 * together. The panelOpen flag keeps repeated open or hide calls from doing anything.
 */
package kr.pelvara.common.widget.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.binding.SettingsPanelBinding
import com.canhub.cropper.CropImageView
import app.common.CacheFiles
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.UriUtils
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import app.common.hideKeyboard
import app.common.launchOnStateForActivity
import app.common.openEula
import app.common.openPrivacyPolicy
import app.common.showKeyboard
import app.common.showToastText
import app.dialog.ListDialog
import app.media.CaptureVideoContract
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChattingController
import app.media.MediaContent
import app.media.PickMediaContract
import app.referrer.App
import app.resources.ResourceIdsPrimary
import app.resources.ResourceIdsSecondary
import app.voicetalk.FacetalkDescriptionDialog
import app.voicetalk.VoicetalkDescriptionDialog
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions

class AttachView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Receives every finished attachment: cropped images, picked videos or GIFs, and recorded
     * videos.
     */
    var onMediaPickListener: ((MediaContent) -> Unit)? = null

    private lateinit var binding: SettingsPanelBinding
    private lateinit var placeholderView: View
    private var editText: EditText? = null
    /**
     * True while the panel occupies the keyboard's space; openPanel and hidePanel each return
     * early when it already has the state they would set.
     */
    private var panelOpen = false
    /**
     * Zero means no height has been reported yet; openPanel and setKeyboardHeight both branch on
     * that value.
     */
    private var keyboardHeight = 0
    private lateinit var audio: PermissionRequester
    private lateinit var album: PermissionRequester
    private lateinit var camera: PermissionRequester
    private lateinit var faceTalk: PermissionRequester
    private lateinit var presenter: ChattingController
    private lateinit var pickMedia: ActivityResultLauncher<Unit>
    private lateinit var cropImage: ActivityResultLauncher<CropImageContractOptions>
    private lateinit var takePhoto: ActivityResultLauncher<Uri>
    private lateinit var takeVideo: ActivityResultLauncher<Uri>

    private fun onAlbumClicked(view: View) {
        album.request { granted ->
            if (granted) {
                pickMedia.launch(Unit)
            }
        }
    }

    private fun onCameraClicked(view: View) {
        camera.request { granted ->
            if (granted) {
                val photoFile = CacheFiles.createTempImageFile()
                // TakePicture writes into the URI it is given, so the temp file is exposed through
                // the app's FileProvider authority and not as a raw file path.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.getString(ResourceIdsSecondary.fileProviderAuthority),
                    photoFile,
                )
                takePhoto.launch(uri)
            }
        }
    }

    private fun onVideoClicked(view: View) {
        camera.request { granted ->
            if (granted) {
                // The cache is cleared before the new file is created, and onVideoTaken does not
                // keep this file's reference; it asks CacheFiles.getFirstVideo() for the
                // recording.
                CacheFiles.clearVideoCache()
                val videoFile = CacheFiles.createVideoFileInDir()
                val uri = FileProvider.getUriForFile(
                    context,
                    context.getString(ResourceIdsSecondary.fileProviderAuthority),
                    videoFile,
                )
                takeVideo.launch(uri)
            }
        }
    }

    private fun onMediaPicked(e: MediaContent?) {
        if (e == null) return

        // These two checks are independent, not else-if, and neither branch applies to content
        // that is none of image, video or GIF.
        if (e.isVideo || e.isGif) {
            this.onMediaPickListener?.invoke(e)
        }

        if (e.isImage) {
            launchCrop(e.uri)
        }
    }

    private fun onCropResult(result: CropImageView.CropResult) {
        // A success without uriContent is dropped silently, and the listener is not called.
        if (result.isSuccessful) {
            result.uriContent?.also { uri ->
                val content = UriUtils.toMediaContent(uri, MediaContent.MediaType.IMAGE)
                this.onMediaPickListener?.invoke(content)
            }
        } else {
            val error = result.error
            val errorMessage = error?.localizedMessage
                ?: App.getString(ResourceIdsSecondary.unknownErrorMessage)
            context.showToastText(errorMessage)
        }
    }

    private fun onPhotoTaken(b1: Boolean) {
        // The camera reports false when the user cancels or capture fails, and in that case
        // nothing is cropped.
        if (!b1) return

        val uri = Uri.fromFile(CacheFiles.getTempPath())
        launchCrop(uri)
    }

    private fun onVideoTaken(b1: Boolean) {
        if (!b1) return

        val path = CacheFiles.getFirstVideo()
        val uri = Uri.fromFile(path)
        val content = UriUtils.toMediaContent(uri, MediaContent.MediaType.VIDEO)
        this.onMediaPickListener?.invoke(content)
    }

    private fun setupTermsText() {
        val termsText = App.getString(ResourceIdsSecondary.termsText)
        val eulaText = App.getString(ResourceIdsSecondary.termsOfServiceText)
        val ppText = App.getString(ResourceIdsSecondary.privacyPolicyText)
        // The matches ignore case, so the link words may be capitalized differently inside the
        // full terms sentence.
        val eulaIndex = termsText.indexOf(eulaText, 0, true)
        val ppIndex = termsText.indexOf(ppText, 0, true)

        val text = SpannableString(termsText).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openEula(context)
                    }
                },
                eulaIndex,
                eulaIndex + eulaText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
            )
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPrivacyPolicy(context)
                    }
                },
                ppIndex,
                ppIndex + ppText.length,
                0,
            )
        }

        binding.footerText.apply {
            setText(text)
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.checkBox.setOnCheckedChangeListener(::onAgreeCheckedChanged)
    }

    private fun onAgreeCheckedChanged(button: CompoundButton, checked: Boolean) {
        // The apply button is enabled only while the agreement box is checked.
        binding.applyButton.isEnabled = checked
    }

    private fun launchCrop(uri: Uri) {
        val cropTitle = App.getString(ResourceIdsSecondary.cropTitle)
        // Guidelines are shown, and the zero padding ratio makes the initial crop window start at
        // the full image.
        val options = CropImageOptions(
            guidelines = CropImageView.Guidelines.ON,
            initialCropWindowPaddingRatio = 0f,
            activityTitle = cropTitle,
        )
        val cropRequest = CropImageContractOptions(uri, options)
        cropImage.launch(cropRequest)
    }

    private fun setupListeners() {
        // Each of the two sections gets half the keyboard height, for example 400 px each for an
        // 800 px keyboard. requestLayout applies the new heights.
        binding.section1.layoutParams.height = keyboardHeight / 2
        binding.section2.layoutParams.height = keyboardHeight / 2
        requestLayout()

        binding.section4.setOnClickListener(::onAudioClicked)
        binding.section6.setOnClickListener(::onAlbumClicked)
        binding.section7.setOnClickListener(::onCameraClicked)
        binding.section8.setOnClickListener(::onVideoClicked)
        binding.section5.setOnClickListener(::onShowSourceMenu)
        binding.applyButton.setOnClickListener(::hideBanner)
        // Registering even an empty listener makes the scroll view clickable, so taps on it are
        // handled there.
        binding.scrollView.setOnClickListener(::onNothingClicked)

        // Runs on every height change, so the span and checkbox listener are set up again each
        // time this method runs.
        setupTermsText()
    }

    private fun onShowSourceMenu(view: View) {
        val names = listOf(
            App.getString(ResourceIdsSecondary.faceTalkMenuItem),
            App.getString(ResourceIdsSecondary.voiceMenuItem),
        )

        ListDialog(
            context = context,
            items = names,
            listener = { _, i ->
                // 0: face talk, 1: voice talk
                when (i) {
                    // Face talk asks for camera and audio permissions together, while voice talk
                    // below asks only for audio.
                    0 -> faceTalk.request { allowed ->
                        if (allowed) {
                            val dialog = FacetalkDescriptionDialog(context)
                            dialog.chattingPresenter = presenter
                            // Marks the session as paid, so the dialog is given the required point
                            // price fetched below.
                            dialog.free = false

                            (context as AppCompatActivity).launchOnStateForActivity {
                                // Both requests run at the same time, and the dialog is shown only
                                // after both finish. When body() yields null, that field keeps its
                                // default and the dialog is still shown.
                                joinAll(
                                    launch {
                                        val response = ServiceProvider.getService().getAlririxUser()
                                        response.body()?.also { dialog.userDto = it }
                                    },
                                    launch {
                                        val response = ServiceProvider.getService().getPointProperty()
                                        response.body()?.also { dialog.requiredPoint = it.faceTalkPrice }
                                    },
                                )
                                dialog.show()
                            }
                        }
                    }
                    1 -> audio.request { allowed ->
                        if (allowed) {
                            val dialog = VoicetalkDescriptionDialog(context)
                            dialog.setChattingPresenter(presenter)
                            dialog.setFree(false)

                            (context as AppCompatActivity).launchOnStateForActivity {
                                // Follows the same parallel-fetch-then-show order as the face talk
                                // branch, but uses the voice talk price.
                                joinAll(
                                    launch {
                                        val response = ServiceProvider.getService().getAlririxUser()
                                        response.body()?.also { dialog.setUserDto(it) }
                                    },
                                    launch {
                                        val response = ServiceProvider.getService().getPointProperty()
                                        response.body()?.also { dialog.setRequiredPoint(it.voiceTalkPrice) }
                                    },
                                )
                                dialog.show()
                            }
                        }
                    }
                }
            },
            mapper = { s: String -> s },
        ).show()
    }

    private fun hideBanner(view: View) {
        // Hides the terms section for the rest of this view's life, since nothing here makes it
        // visible again.
        binding.scrollView.visibility = GONE
    }

    private fun onNothingClicked(view: View) {
        // nothing
    }

    private fun onAudioClicked(view: View) {
        audio.request { granted ->
            if (granted) {
                presenter.sendAudio()
            }
        }
    }

    fun openPanel() {
        // Calling this while the panel is already open does nothing.
        if (panelOpen) return

        if (keyboardHeight == 0) {
            // With no known height the panel cannot be sized, so the keyboard is raised in its
            // place and the panel stays closed.
            editText?.also { it.showKeyboard() }
            return
        }

        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING,
        )
        // With ADJUST_NOTHING set first, the window is not resized when the keyboard hides next.
        // The panel then fills the same space at the keyboard's height.
        layoutParams.height = keyboardHeight
        panelOpen = true
        context.hideKeyboard()
        requestLayout()
    }

    fun togglePanel() {
        if (panelOpen) {
            // Skips the relayout because the keyboard that appears right after takes the panel's
            // space.
            hidePanel(false)
            editText?.also { it.showKeyboard() }
        } else {
            openPanel()
        }
    }

    /**
     * Returns true only when this call closed the panel, so a caller can tell whether it consumed
     * the action.
     */
    fun hidePanelIfOpen(): Boolean {
        if (panelOpen) {
            hidePanel()
            return true
        }
        return false
    }

    fun hidePanel(animate: Boolean = true) {
        if (!panelOpen) return

        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
        )
        layoutParams.height = 0
        panelOpen = false
        // With animate false the zero height is stored but no layout pass is requested here.
        if (animate) requestLayout()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is inflated detached and is added as a child only on the first
        // setKeyboardHeight call.
        binding = SettingsPanelBinding.inflate(LayoutInflater.from(context), this, false)
        placeholderView = LayoutInflater.from(context).inflate(ResourceIdsPrimary.attachPlaceholderLayout, null)
        // Every requester and launcher casts the context to AppCompatActivity, so this view must
        // be inflated directly in such an activity.
        audio = PermissionRequester.createForAudio(context as AppCompatActivity)
        album = PermissionRequester.createForMedia(context as AppCompatActivity)
        camera = PermissionRequester.createForCamera(context as AppCompatActivity)
        faceTalk = PermissionRequester.createForCameraAndAudio(context as AppCompatActivity)
        // AndroidX only accepts result registrations before the activity reaches STARTED, which is
        // why they are made here during inflation and not on first click.
        pickMedia = (context as AppCompatActivity).registerForActivityResult(PickMediaContract()) { uri -> this.onMediaPicked(uri) }
        cropImage = (context as AppCompatActivity).registerForActivityResult(CropImageContract()) { result -> this.onCropResult(result) }
        takePhoto = (context as AppCompatActivity).registerForActivityResult(TakePicture()) { result -> this.onPhotoTaken(result) }
        takeVideo = (context as AppCompatActivity).registerForActivityResult(CaptureVideoContract()) { result -> this.onVideoTaken(result) }
    }

    fun setEditText(editText: EditText) {
        this.editText = editText
    }

    fun setKeyboardHeight(height: Int) {
        // The first nonzero height attaches the panel and wires it. When it equals the height
        // passed in, the next check is false.
        if (keyboardHeight == 0) {
            keyboardHeight = height
            addView(binding.root)
            setupListeners()
        }

        // A later, different height, such as a change from 800 to 600, resizes the sections to 300
        // each and rewires the listeners without adding the view again.
        if (keyboardHeight != height) {
            keyboardHeight = height
            setupListeners()
        }
    }

    fun setPresenter(presenter: ChattingController) {
        // Must be set before the audio button or talk dialogs are used, since presenter is
        // lateinit.
        this.presenter = presenter
    }
}
