/*
 * Shows an attachment panel in place of the soft keyboard, sized from the keyboard height that the
 * caller reports, and sends each button tap to the chat presenter after the matching permission
 * helper runs it. onFinishInflate must run first: it builds the detached root layout and the
 * permission helpers. The first nonzero setKeyboardHeight then adds that layout and wires its
 * buttons. After that, showAttachView, hideAttachView and toggleAttachView switch the panel's own
 * height between the keyboard height and zero. Each switch also changes the window's soft-input
 * mode so that the window does not resize while the panel stands in for the keyboard.
 */
package kr.pelvara.common.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import kotlinx.android.synthetic.main.layout_attach_view.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import kr.pelvara.common.ChatPresenter
import kr.pelvara.common.R
import kr.pelvara.common.dialog.CallTypeSelectDialog
import kr.pelvara.common.resource.ResourceProvider
import kr.pelvara.common.twilio.FaceTalkDescriptionDialog
import kr.pelvara.common.twilio.VoiceTalkDescriptionDialog
import kr.pelvara.common.util.PermissionHelper
import kr.pelvara.common.util.api
import kr.pelvara.common.util.showDialog
import kr.pelvara.common.util.showKeyboard
import kr.pelvara.common.utils.hideKeyboard
import kr.pelvara.common.utils.openEula
import kr.pelvara.common.utils.openPrivacyPolicy

class AttachView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var presenter: ChatPresenter? = null
    /**
     * True while the panel is shown at keyboard height; show and hide return early when it already
     * has the requested value.
     */
    private var attachVisible = false
    private var editText: EditText? = null
    /**
     * Zero means no height has been reported yet; showAttachView then brings up the keyboard
     * instead of an empty panel.
     */
    private var keyboardHeight = 0

    /**
     * The first nonzero height adds root as a child and wires the buttons. The second check then
     * sees equal values and does nothing. A later change, such as 800 to 900, only resizes the
     * halves from 400 to 450 and sets the listeners again. root must already be inflated here, or
     * addView throws.
     */
    fun setKeyboardHeight(height: Int) {
        if(keyboardHeight == 0) {
            keyboardHeight = height
            addView(root)
            initAttachViewHeight()
        }

        if(keyboardHeight != height) {
            keyboardHeight = height
            initAttachViewHeight()
        }
    }

    /**
     * On API 33 and up this asks for the image and video media permissions, on API 29 to 32 for
     * read storage only, and below 29 for write and read storage.
     */
    private val requiredPermissions
        get(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mutableListOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            } else {
                mutableListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }

    fun setEditText(editText: EditText) {
        this.editText = editText
    }

    fun setPresenter(presenter: ChatPresenter) {
        this.presenter = presenter
    }

    /**
     * These are created in onFinishInflate and are only used inside click listeners, so they are
     * set before any tap.
     */
    private lateinit var audio: PermissionHelper
    private lateinit var storage: PermissionHelper
    private lateinit var camera: PermissionHelper
    private lateinit var audioCamera: PermissionHelper

    private fun initAttachViewHeight() {
        // The two button rows share the keyboard height equally, so 800 gives 400 each; integer
        // division drops an odd pixel.
        layoutAttachTop.layoutParams.height = keyboardHeight / 2
        layoutAttachBottom.layoutParams.height = keyboardHeight / 2
        requestLayout()

        // The synthetic view ids resolve within this view's children, so these lookups need root
        // to have been added first.
        clAudioRecording.setOnClickListener {
            audio.runWithPermission {
                presenter?.onClickAudioTalk()
            }
        }

        clStorage.setOnClickListener {
            storage.runWithPermission {
                presenter?.onClickStorageButton()
            }
        }

        clCamera.setOnClickListener {
            camera.runWithPermission {
                presenter?.onClickCameraButton()
            }
        }

        // Both of these buttons and the photo button go through the camera helper, which asks for
        // the storage list plus CAMERA.
        clVideoChat.setOnClickListener {
            camera.runWithPermission {
                presenter?.onClickVideoRecordButton()
            }
        }

        clVideoRecord.setOnClickListener {
            camera.runWithPermission {
                presenter?.onClickCameraCaptureButton()
            }
        }

        twiliComposer.setOnClickListener {
            // Position 0 is face talk and any other position is voice talk, matching the order of
            // the two labels below.
            CallTypeSelectDialog(
                listOf(
                    ResourceProvider.getString(R.string.face_talk),
                    ResourceProvider.getString(R.string.voice_talk)),
                onItemSelected = { position ->
                    when(position) {
                        0 -> {
                            // Face talk needs both the microphone and the camera.
                            audioCamera.runWithPermission {
                                val dialog = FaceTalkDescriptionDialog()
                                GlobalScope.launch(Dispatchers.Main) {
                                    // The two requests run at the same time as child coroutines on
                                    // the main thread. If a body is null, its setter is skipped,
                                    // but the dialog is still shown.
                                    val userJob = launch {
                                        api().getMe().body()?.let {
                                            dialog.setUser(it)
                                        }
                                    }
                                    val pointJob = launch {
                                        api().getPointProperty().body()?.let {
                                            dialog.setPrice(it.faceTalkPrice)
                                        }
                                    }
                                    // The dialog is shown only after both the user and the price
                                    // requests have finished.
                                    joinAll(userJob, pointJob)
                                    showDialog(context as FragmentActivity, dialog, "twilioFacetalkDescriptionDialog")
                                }
                            }
                        }
                        else -> {
                            // Voice talk needs only the microphone and reads voiceTalkPrice
                            // instead.
                            audio.runWithPermission {
                                val dialog = VoiceTalkDescriptionDialog()
                                GlobalScope.launch(Dispatchers.Main) {
                                    val userJob = launch {
                                        api().getMe().body()?.let {
                                            dialog.setUser(it)
                                        }
                                    }
                                    val pointJob = launch {
                                        api().getPointProperty().body()?.let {
                                            dialog.setPrice(it.voiceTalkPrice)
                                        }
                                    }
                                    joinAll(userJob, pointJob)
                                    showDialog(context as FragmentActivity, dialog, "twilioVoiceTalkDescriptionDialog")
                                }
                            }
                        }
                    } },
                onCancelClicked = {}).let {
                    (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                        .add(it, "CallTypeSelectDialog").commitAllowingStateLoss()
            }
        }

        // Hides the covering empty layout so that the attach buttons underneath can be reached
        // again.
        cancelButton.setOnClickListener {
            emptyLayout.visibility = View.GONE
        }

        // Consumes touches so they don't reach the views underneath
        emptyLayout.setOnClickListener { }

        setupTermsText()
    }

    /**
     * Both link texts must appear in the terms text; otherwise indexOf returns -1 and setSpan
     * rejects the negative start. The match ignores case, but each span's length comes from the
     * link string itself.
     */
    private fun setupTermsText() {
        val fullText = ResourceProvider.getString(R.string.attach_terms)
        val eulaText = ResourceProvider.getString(R.string.eula)
        val privacyText = ResourceProvider.getString(R.string.privacy_policy)

        val eulaStart = fullText.indexOf(eulaText, ignoreCase = true)
        val privacyStart = fullText.indexOf(privacyText, ignoreCase = true)

        val spannable = SpannableString(fullText)

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openEula(context)
                }
            },
            eulaStart,
            eulaStart + eulaText.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openPrivacyPolicy(context)
                }
            },
            privacyStart,
            privacyStart + privacyText.length,
            0
        )

        tvTerms.text = spannable
        // Without LinkMovementMethod, the ClickableSpans would draw but never receive taps.
        tvTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    private lateinit var root: View
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated without a parent and is only attached in setKeyboardHeight, so it
        // stays out of the hierarchy until a height is known.
        root = LayoutInflater.from(context).inflate(R.layout.layout_attach_view, null)
        audio = PermissionHelper(
            context as AppCompatActivity,
            Manifest.permission.RECORD_AUDIO
        )
        storage = PermissionHelper(
            context as AppCompatActivity, requiredPermissions
        )
        // The camera helper asks for the version-specific storage permissions plus CAMERA, so on
        // API 33 that is three permissions.
        camera = PermissionHelper(
            context as AppCompatActivity,
            (requiredPermissions + Manifest.permission.CAMERA)
        )
        audioCamera = PermissionHelper(
            context as AppCompatActivity,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
    }
    /**
     * When hiding, the layout request is skipped because the keyboard is shown right afterwards.
     */
    fun toggleAttachView() {
        if(attachVisible) {
            hideAttachView(false)
            editText?.showKeyboard()
        } else {
            showAttachView()
        }
    }

    /**
     * Returns true when the press was used to close the panel, so the caller should not handle it
     * further.
     */
    fun onBackPressed(): Boolean {
        return if (attachVisible) {
            hideAttachView()
            true
        } else {
            false
        }
    }

    fun hideAttachView(isRequestLayout: Boolean = true) {
        if (!attachVisible) {
            return
        }
        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // A height of zero collapses the panel while the view stays attached.
        layoutParams.height = 0
        attachVisible = false
        if(isRequestLayout) {
            requestLayout()
        }
    }

    fun showAttachView() {
        if(attachVisible) return

        // Keyboard height is still unknown, so bring up the keyboard instead
        if(keyboardHeight == 0) {
            editText?.showKeyboard()
            return
        }

        (context as Activity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // The panel matches the last reported keyboard height, so the input field stays where it
        // was above the keyboard.
        layoutParams.height = keyboardHeight
        attachVisible = true
        context.hideKeyboard()
        requestLayout()
    }
}
