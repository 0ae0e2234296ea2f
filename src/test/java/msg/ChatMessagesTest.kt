/*
 * Drives the chat screen against TestServer, with a partner connected over STOMP. Before each test
 * the device id is fixed so the app loads me, the partner connects, the screen is built and
 * UserSession is filled in as for an active chat, until the app's own STOMP link is up. After each
 * test the partner, the screen and STOMP are closed in that order. Tests send through the input
 * bar or attach panel, read what reached the partner with pushed, and check rows and started
 * activities.
 */
package msg

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import app.common.CacheFiles
import app.dialog.ActionDialog
import app.dialog.AlertDialog
import app.media.MediaContent
import app.referrer.UserSession
import app.resources.R
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.google.gson.JsonParser
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.photo.AlbumActivity
import kr.pelvara.common.photo.MediaPickActivity
import kr.pelvara.common.photo.PhotoViewActivity
import kr.pelvara.common.stomp.StompManager
import kr.pelvara.common.twilio.TwilioVideoActivity
import kr.pelvara.common.video.VideoViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import server.StompUser
import server.TestServer
import server.User
import java.io.File
import java.util.concurrent.TimeUnit

/** The chat screen's messages, with a partner on the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp") // room for the rows below the start card, which shows as this chat is set on without CONNECT
class ChatMessagesTest {
    /**
     * The shared server: users, files and message traffic are read straight from it.
     */
    private val server = TestServer.server
    /**
     * The app's user, found in openChat by the device id set there.
     */
    private lateinit var me: User
    /**
     * The partner's STOMP session; its received queue gathers what the server pushes to it and is
     * read by pushed.
     */
    private lateinit var partner: StompUser
    /**
     * The controller is kept so close can pause, stop and destroy the screen.
     */
    private lateinit var screen: ActivityController<ChattingActivity>
    private val activity get() = screen.get()

    @Before
    fun openChat() {
        val app = RuntimeEnvironment.getApplication()
        // me is looked up by this same ANDROID_ID, and the wait below expects UserSession to hold
        // me's id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "msg-device")
        me = server.userOrNew("msg-device")
        // The partner connects before the screen is built, so it is online when the first message
        // goes out.
        partner = StompUser(server, server.addUser("Partner", Gender.FEMALE, 1000), "chat").also { it.connect() }
        // Granted up front so that recording, camera and media picking go on without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen = Robolectric.buildActivity(ChattingActivity::class.java).setup()
        waitFor { UserSession.getUserId() == me.id }
        // A chat with the partner is on (as after their CONNECT push).
        UserSession.setConnectionId("chat-1")
        UserSession.setOtherUserId(partner.user.id)
        UserSession.setOtherFcmToken(partner.user.fcmToken)
        UserSession.setOtherClientType("ANDROID")
        // The app connects STOMP itself once its user is loaded.
        waitFor { StompManager.isConnected() && server.isOnline(me.id) }
    }

    @After
    fun close() {
        // Partner first, then the screen through its lifecycle, then STOMP disposed. Idling the
        // main looper last runs whatever teardown posted while this test is still running.
        partner.close()
        screen.pause().stop().destroy()
        StompManager.dispose()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Polls up to 300 times. Each round runs main-looper work due within 20 ms, checks, then
     * sleeps 10 ms so network and STOMP threads can move. That gives about 6 s of looper time
     * before it fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        // A last check that, on failure, lists each row's type and its sending and failed flags.
        assertTrue("timed out; rows " + messages.map { "${it.type} sending=${it.sending} failed=${it.failed}" }, condition())
    }

    /**
     * The activity's live list; the newest message is at index 0, as first() finds a just-sent
     * text and the typing row.
     */
    private val messages get() = activity.messages

    private fun row(message: Message): View {
        // Waits until the message's position has a bound view holder; the index is worked out
        // again on each call, since new messages shift positions.
        waitFor { activity.layoutBinding.contentRecyclerView.findViewHolderForAdapterPosition(messages.indexOf(message)) != null }
        return activity.layoutBinding.contentRecyclerView.findViewHolderForAdapterPosition(messages.indexOf(message))!!.itemView
    }

    /**
     * Takes frames from the partner's queue, waiting up to 5 s for each, and returns the first of
     * the given type, dropping earlier frames of other types. A timed-out poll ends the sequence,
     * and the error then lists the rows.
     */
    private fun pushed(type: String) = generateSequence { partner.received.poll(5, TimeUnit.SECONDS) }
        .map { JsonParser.parseString(it).asJsonObject }.firstOrNull { it["type"].asString == type }
        ?: error("no $type; rows " + messages.map { "${it.type} ${it.twilioRoomName} ${it.isSent} ${it.failed}" })

    private fun sendText(text: String) {
        // Uses the real send button, so the app's own checks, such as the length limit, apply.
        activity.layoutInputBarBinding.editTextMessage.setText(text)
        activity.layoutInputBarBinding.buttonSend.performClick()
    }

    @Test
    fun textGoesOutAndComesBackWithTypingAndReadMarks() {
        // A text is sending until the server's receipt comes.
        sendText("Hello there")
        val mine = messages.first { it.type == Message.MessageType.ME_TEXT }
        // Marked sending straight after the click, before any reply from the server.
        assertTrue(mine.sending)
        waitFor { mine.isSent }
        assertEquals("Hello there", row(mine).findViewById<android.widget.TextView>(R.id.message_text).text.toString())
        // The partner's MESSAGE push carries the same text.
        assertEquals("Hello there", pushed("MESSAGE")["message"].asString)

        // The partner's typing, text and read marks come in.
        partner.send("typing", mapOf("otherUserId" to me.id, "message" to "I am wri"))
        waitFor { messages.firstOrNull()?.type == Message.MessageType.TYPING }
        assertEquals("I am wri", messages.first().text)
        partner.send("text_message", mapOf("otherUserId" to me.id, "message" to "Hi, how are you?"))
        waitFor { messages.any { it.type == Message.MessageType.OTHER_TEXT } }
        val theirs = messages.first { it.type == Message.MessageType.OTHER_TEXT }
        assertEquals("Hi, how are you?", theirs.text)
        assertNotNull(row(theirs).findViewById<View>(R.id.message))
        partner.send("read_message", mapOf("otherUserId" to me.id))
        waitFor { mine.isRead }

        // Too long a text is refused.
        val count = messages.size
        // One text of 2001 characters; with the count taken before, the check shows no row was
        // added.
        sendText("x".repeat(2001))
        assertEquals(count, messages.size)
        assertEquals(activity.getString(R.string.messageTooLong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedTextShowsResendWhichSendsIt() {
        // Id -1 and an unknown token make the send fail, as the failed flag waited for below
        // shows.
        UserSession.setOtherUserId(-1)
        UserSession.setOtherFcmToken("nobody")
        sendText("Are you there?")
        val mine = messages.first()
        waitFor { mine.failed }
        val resend = row(mine).findViewById<View>(R.id.resend_button)
        assertEquals(View.VISIBLE, resend.visibility)

        // With the real partner back, the resend can go through.
        UserSession.setOtherUserId(partner.user.id)
        UserSession.setOtherFcmToken(partner.user.fcmToken)
        resend.performClick()
        waitFor { mine.isSent && !mine.failed }
        assertEquals(View.GONE, row(mine).findViewById<View>(R.id.resend_button).visibility)
        assertEquals("Are you there?", pushed("MESSAGE")["message"].asString)
    }

    @Test
    fun longPressOnTextCopiesIt() {
        sendText("Copy me")
        val mine = messages.first()
        row(mine).findViewById<View>(R.id.message_text).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        val list = dialog.binding.listView
        // Item 0 of the long-press list copies the text.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Opens the attach panel's album and feeds [media] back as the picker's result. */
    private fun pick(media: MediaContent) {
        // Each use of the attach panel first gives it a keyboard height of 600, then clicks a
        // section.
        activity.layoutBinding.attachView.setKeyboardHeight(600)
        activity.layoutBinding.attachView.findViewById<View>(R.id.section6).performClick()
        // The album section starts MediaPickActivity for a result; the test answers that request
        // itself, with the media under AlbumActivity.KEY_MEDIA.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaPickActivity::class.java.name, started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra(AlbumActivity.KEY_MEDIA, media))
        // Runs the result handling on the main looper before the test checks dialogs or rows.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A cache file of the given length with every byte 7; the size checks go by fileSize when it
     * is set.
     */
    private fun file(name: String, bytes: Int) = File(activity.cacheDir, name).apply { writeBytes(ByteArray(bytes) { 7 }) }

    /**
     * Presses the primary button of the newest AlertDialog, the confirm step before media go out.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).binding.primaryButton.performClick()

    @Test
    fun photoAndVideoSendWithTheirSizeChecksAndPhotoOpens() {
        // A GIF is confirmed first; one over 5 MB is then refused.
        pick(MediaContent(Uri.fromFile(file("big.gif", 10)), MediaContent.MediaType.GIF).apply { fileSize = 6L * 1024 * 1024 })
        // The GIF has 10 bytes on disk but a fileSize of 6 * 1024 * 1024 = 6,291,456, so the
        // refusal after the confirm comes from fileSize.
        confirm()
        assertEquals(activity.getString(R.string.imageTooLarge), ShadowToast.getTextOfLatestToast())
        assertTrue(messages.none { it.type == Message.MessageType.ME_IMAGE })

        pick(MediaContent(Uri.fromFile(file("small.gif", 2048)), MediaContent.MediaType.GIF).apply { width = 40; height = 30 })
        confirm()
        val photo = messages.first { it.type == Message.MessageType.ME_IMAGE }
        waitFor { photo.isSent }
        val url = pushed("IMAGE_MESSAGE")["message"].asString
        // The server keeps uploads under the URL's last path segment; 2048 bytes there means the
        // whole file went up.
        assertEquals(2048, server.files.getValue(url.substringAfterLast("/")).size)

        row(photo).findViewById<View>(R.id.image_view).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoViewActivity::class.java.name, opened.component!!.className)
        // Closing the photo ends its countdown's Timer thread.
        val timers = { Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") } }
        val timersBefore = timers()
        Robolectric.buildActivity(PhotoViewActivity::class.java, opened).setup().pause().stop().destroy()
        // Returning to the earlier count means the destroyed screen's Timer thread has ended.
        waitFor { timers() == timersBefore }

        // A video over 30 MB is refused at once; a smaller one is sent after the confirm.
        pick(MediaContent(Uri.fromFile(file("big.mp4", 10)), MediaContent.MediaType.VIDEO).apply { fileSize = 31L * 1024 * 1024 })
        // fileSize is 31 * 1024 * 1024 = 32,505,856 bytes, over 30 MB, and unlike the GIF it is
        // refused with no confirm shown.
        assertEquals(activity.getString(R.string.videoTooLarge), ShadowToast.getTextOfLatestToast())
        val clip = file("clip.mp4", 4096)
        // A 32 by 18 frame registered for the clip's path gives the retriever a picture to return.
        ShadowMediaMetadataRetriever.addFrame(clip.absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        pick(MediaContent(Uri.fromFile(clip), MediaContent.MediaType.VIDEO).apply { width = 32; height = 18 })
        confirm()
        val video = messages.first { it.type == Message.MessageType.ME_VIDEO }
        waitFor { video.isSent }
        val push = pushed("VIDEO_MESSAGE")
        assertEquals(4096, server.files.getValue(push["message"].asString.substringAfterLast("/")).size)
        assertTrue(push["thumbnail"].asString.contains("/files/"))
        row(video).findViewById<View>(R.id.thumbnail_view).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(VideoViewActivity::class.java.name, player.component!!.className)
        // The video screen only has to set up with the chat's intent.
        Robolectric.buildActivity(VideoViewActivity::class.java, player).setup()

        // The picker's screens open (the device has no media here).
        Robolectric.buildActivity(MediaPickActivity::class.java).setup()
        Robolectric.buildActivity(AlbumActivity::class.java, Intent().putExtra(AlbumActivity.KEY_ALBUM_ID, "ALL")).setup()
        Robolectric.buildActivity(kr.pelvara.common.photo.MediaListActivity::class.java).setup()
    }

    /** Opens the attach panel's camera [section] and returns what it starts and the file target it gives the camera. */
    private fun camera(section: Int): Pair<Intent, Uri> {
        // CacheFiles keeps the cache folder of the first test in this JVM; the provider resolves
        // this test's cache folder, so that one links to the other, as on a device they are one
        // (unless this test is the first, and they are one here too).
        val media = File(activity.cacheDir, "media")
        val shared = CacheFiles.getTempPath().parentFile
        if (!media.exists() && media != shared) java.nio.file.Files.createSymbolicLink(media.toPath(), shared.toPath())
        activity.layoutBinding.attachView.setKeyboardHeight(600)
        activity.layoutBinding.attachView.findViewById<View>(section).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        // EXTRA_OUTPUT is where the camera is asked to write its capture.
        val target = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("kr.pelvara.common.fileprovider", target.authority)
        return camera to target
    }

    @Test
    fun cameraPhotoIsCroppedAndSentWithItsSize() {
        // The camera writes through the app's file provider; the crop screen gets the photo.
        val (camera, target) = camera(R.id.section7)
        // The test writes a 40 by 30 PNG to the target, as the camera would.
        activity.contentResolver.openOutputStream(target)!!.use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // RESULT_OK with no data: the app reads the capture from the target.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)

        // The crop hands back its output (here the photo as taken), which goes out with its size.
        val cropped = Uri.fromFile(CacheFiles.getTempPath())
        // The crop result has the temp file's Uri in both Uri fields; the remaining arguments are
        // null, empty or 0, with 1 last.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(cropped, cropped, null, floatArrayOf(), null, 0, null, 1)))
        val photo = messages.first { it.type == Message.MessageType.ME_IMAGE }
        waitFor { photo.isSent }
        val push = pushed("IMAGE_MESSAGE")
        // The sent size is that of the 40 by 30 picture.
        assertEquals(40 to 30, push["width"].asInt to push["height"].asInt)
        assertTrue(row(photo).findViewById<View>(R.id.image_container).layoutParams.height > 0)
    }

    @Test
    fun cameraVideoIsSentWithItsSize() {
        val (camera, target) = camera(R.id.section8)
        activity.contentResolver.openOutputStream(target)!!.use { it.write(ByteArray(4096) { 7 }) }
        // The 32 by 18 frame registered for CacheFiles.getFirstVideo() matches the size checked
        // below.
        ShadowMediaMetadataRetriever.addFrame(CacheFiles.getFirstVideo().absolutePath, 0, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888))
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        // A camera video waits for the same confirm as a picked one.
        confirm()
        val video = messages.first { it.type == Message.MessageType.ME_VIDEO }
        waitFor { video.isSent }
        val push = pushed("VIDEO_MESSAGE")
        assertEquals(4096, server.files.getValue(push["message"].asString.substringAfterLast("/")).size)
        assertEquals(32 to 18, push["width"].asInt to push["height"].asInt)
    }

    @Test
    fun receivedPhotoShowsWithAvatarAndTime() {
        // The name shown beside the partner's row comes from UserSession's nickname.
        UserSession.setNickname("Partner")
        // The partner sends a photo the way another client does: a multipart form addressed to me,
        // with 40 by 30 as its size and 16 bytes as the image.
        val body = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
            .addFormDataPart("otherUserId", "${me.id}").addFormDataPart("fcmOtherToken", "")
            .addFormDataPart("width", "40").addFormDataPart("height", "30").addFormDataPart("otherClientType", "ANDROID")
            .addFormDataPart("image", "p.png", okhttp3.RequestBody.create(null, ByteArray(16))).build()
        // 200 shows the server took the photo before the test waits for the row.
        assertEquals(200, TestServer.post(partner.user, "api/v3/image-message/send", body))
        waitFor { messages.any { it.type == Message.MessageType.OTHER_IMAGE } }
        val photo = messages.first { it.type == Message.MessageType.OTHER_IMAGE }
        assertEquals(40, photo.media!!.width)
        val view = row(photo)
        assertEquals("Partner", view.findViewById<android.widget.TextView>(R.id.detailText).text.toString())
        assertFalse(view.findViewById<android.widget.TextView>(R.id.dateText).text.isNullOrEmpty())
        // The photo fills its card: laid out inside it, as wide and as high.
        val card = view.findViewById<ViewGroup>(R.id.cardView)
        val icon = view.findViewById<View>(R.id.cardIconImage)
        waitFor { card.height > 0 }
        // The icon's rectangle, moved into the card's coordinates, must equal the card's own
        // bounds: same origin, width and height.
        val bounds = android.graphics.Rect(0, 0, icon.width, icon.height).also { card.offsetDescendantRectToMyCoords(icon, it) }
        assertEquals(android.graphics.Rect(0, 0, card.width, card.height), bounds)
        icon.performClick()
        assertEquals(PhotoViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun audioAndTalkInvitesSend() {
        // Record, stop and save in the record dialog send the recording as a voice message.
        activity.presenter.sendAudio()
        // sendAudio on the presenter opens the record dialog directly.
        val record = ShadowDialog.getLatestDialog() as audio.ui.AudioRecordDialog
        // The first closeButton click starts recording, the second stops it, and cancelButton
        // saves and closes; the ticker reads 00:00 just after the start.
        record.binding.closeButton.performClick()
        assertEquals("00:00", record.binding.ticker.text)
        record.binding.closeButton.performClick()
        record.binding.cancelButton.performClick()
        assertFalse(record.isShowing)
        val voice = messages.first { it.type == Message.MessageType.ME_AUDIO }
        waitFor { voice.isSent }
        // The upload is kept under the last segment of the push's URL.
        assertTrue(server.files.containsKey(pushed("AUDIO_MESSAGE")["message"].asString.substringAfterLast("/")))
        row(voice).findViewById<View>(R.id.play_button).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is audio.ui.AudioPlayDialog)
        ShadowDialog.getLatestDialog().dismiss()

        // Face and voice talk: the attach panel's menu, the talk dialog's start button, then the
        // invitation with the new room's name and the talk screen.
        me.points = 1000
        lateinit var faceTalk: Intent
        // Menu item 0 is face talk and item 1 is voice talk; type names each invitation's push.
        for ((item, type) in listOf(0 to "FACETALK", 1 to "VOICETALK")) {
            activity.layoutBinding.attachView.setKeyboardHeight(600)
            activity.layoutBinding.attachView.findViewById<View>(R.id.section5).performClick()
            val menu = (ShadowDialog.getLatestDialog() as app.dialog.ListDialog<*>).binding.listView
            menu.performItemClick(menu.getChildAt(item), item, 0)
            // Waits for a showing BaseDialog that is not the menu, which is the talk dialog.
            waitFor { ShadowDialog.getLatestDialog() is app.dialog.BaseDialog<*> && ShadowDialog.getLatestDialog().isShowing &&
                ShadowDialog.getLatestDialog() !is app.dialog.ListDialog<*> }
            // Its binding's negativeButton is the start button.
            val talkButton = ((ShadowDialog.getLatestDialog() as app.dialog.BaseDialog<*>).binding as app.binding.RoundedDialogBinding).negativeButton
            talkButton.performClick()
            // The row type follows from type: FACETALK gives ME_FACE_TALK and VOICETALK gives
            // ME_VOICE_TALK.
            waitFor { messages.first().type.name == "ME_" + type.replace("TALK", "_TALK") && messages.first().isSent }
            // The invitation push carries the room name of the new row.
            assertEquals(messages.first().twilioRoomName, pushed(type + "_MESSAGE")["roomName"].asString)
            val talk = shadowOf(activity).nextStartedActivity
            assertTrue(talk.component!!.className.startsWith("kr.pelvara.common.twilio.Twilio"))
            if (item == 0) faceTalk = talk
            // A failed voice-talk invitation's resend shows it as sending until it is sent again.
            if (item == 1) messages.first().let { talkMessage ->
                talkMessage.failed = true
                // The failed flag is set by hand so the row shows its resend button.
                row(talkMessage).findViewById<View>(R.id.resend_button).performClick()
                assertTrue(talkMessage.isSending && !talkMessage.failed)
                waitFor { !talkMessage.isSending && !talkMessage.failed }
            }
        }
        // The face-talk screen opens (its hold music is a sound of 1 s here); its expand icon
        // halves the local video's share of its row.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // MediaInfo of 1000 ms with no preparation delay, for every source.
        val talkScreen = Robolectric.buildActivity(TwilioVideoActivity::class.java, faceTalk).setup()
        talkScreen.get().binding.iconImage.performClick()
        assertEquals(0.5f, (talkScreen.get().binding.localVideo.layoutParams as LinearLayout.LayoutParams).weight)
        talkScreen.pause().stop().destroy()
        // The call's audio mode and speakerphone are put back.
        val audio = activity.getSystemService(AudioManager::class.java)
        assertEquals(AudioManager.MODE_NORMAL, audio.mode)
        assertFalse(audio.isSpeakerphoneOn)
        assertNull(messages.firstOrNull { it.failed })
    }
}
