/*
 * Shows a bottom-sheet profile for one user: it fetches that user, fills the header and buttons,
 * and shows either a location-permission prompt, a distance line or a map marker. onCreate wires
 * the static buttons first and then runs one coroutine. That coroutine waits for the map, loads
 * the other user into otherUser, then loads the viewer and sets targetPremium before calling
 * updateViewVisibility. updateViewVisibility reads viewerPremium and targetPremium and picks which
 * loaders run. A location grant and premium events also update these two flags and call it again.
 * The map view's lifecycle is driven by hand from onCreate, show, onDetachedFromWindow and
 * dismiss.
 */
package app.dialog

import kr.pelvara.common.ad.BannerAdLoader
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.referrer.App
import app.dialog.BaseBottomSheetDialog
import app.eventbus.EventBus
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.events.PointChangedEvent
import app.events.PremiumEvent as PremiumChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.binding.DialogProfileBinding
import app.binding.TextItemBinding
import kr.pelvara.common.friend.OtherUserDto
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.nearby.LocationUpdate
import kr.pelvara.common.photo.PhotoViewActivity
import app.alririx.SendPostDialog
import resources.R
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.clicksFlow
import app.common.dpToPx
import app.common.DateUtils.formatElapsed
import app.common.getColorCompat
import app.common.getCountryName
import app.common.isActivityDestroyed
import app.common.launchAction
import app.common.launchInDialog
import app.common.loadBitmap
import app.common.maskExceptLast
import app.common.openPaymentScreen
import app.common.showToastResource
import app.common.showToastText
import app.common.throttleFirst
import app.common.BitmapUtils.toCircle
import app.common.BitmapUtils.toCircleWithBorder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The show* flags only set the initial visibility of the matching buttons. onActionListener is
 * invoked with userId after a successful remove. menuItems become extra text rows in layoutMenu.
 */
class ProfileDialog(
    context: Context,
    private val locationPermission: PermissionRequester,
    private val userId: Long,
    private val nearbyMode: Boolean = false,
    private val showFavoriteButton: Boolean = true,
    private val showCallButton: Boolean = true,
    private val showMessageButton: Boolean = true,
    private val showReportButton: Boolean = true,
    private val showChatButton: Boolean = false,
    private val showBlockButton: Boolean = true,
    private val onActionListener: (suspend (Long) -> Unit)? = null,
    private val menuItems: List<DialogOption>? = null
) : BaseBottomSheetDialog<DialogProfileBinding>(
    context,
    DialogProfileBinding::inflate
) {

    /**
     * Ends the MapView lifecycle. onCreate is called in the loading coroutine, onResume in show
     * and onPause on detach.
     */
    override fun dismiss() {
        binding.map.onDestroy()
        super.dismiss()
    }

    /**
     * Assigned only after getMapAsync delivers the map. Code that reaches loadMapMarker runs after
     * that point in the loading coroutine.
     */
    private lateinit var map: GoogleMap
    /**
     * Set only when getOtherUser returns a body; if it returns none, this stays uninitialized.
     */
    private lateinit var otherUser: OtherUserDto

    // Holds whether the location permission is granted
    private var viewerPremium: Boolean = false
    /**
     * Set from the viewer's own premium flag after getAlririxUser, and forced to true by any
     * PremiumChangedEvent. It also decides nickname masking and the premium gates on chat, call
     * and favorite in nearbyMode.
     */
    private var targetPremium: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds viewerPremium from the current permission state before any network call, so the
        // first updateViewVisibility already knows whether to offer the permission prompt.
        viewerPremium = locationPermission.isGranted()

        binding.buttonRequestLocation.setOnClickListener(::onRequestLocationClick)

        launchInDialog {
            // A premium change sets the flag, hides the ad and, once the load below has set
            // otherUser, shows the nickname in full.
            EventBus.instance.subscribe(PremiumChangedEvent::class.java) {
                targetPremium = true
                binding.adView.visibility = View.GONE
                if (::otherUser.isInitialized) binding.textViewNickname.text = otherUser.nickname
                updateViewVisibility()
            }
        }

        // buttonPayment opens the payment screen through onMessageClick; it sends no message.
        binding.buttonPayment.setOnClickListener(::onMessageClick)
        binding.buttonPost.isVisible = showMessageButton
        binding.buttonCall.isVisible = showCallButton
        binding.buttonMore.isVisible = showBlockButton
        binding.buttonReport.isVisible = showReportButton
        binding.buttonPointTransfer.isVisible = showChatButton
        binding.imageViewFavorite.isVisible = showFavoriteButton

        // Each DialogOption adds one inflated row with its text and a start icon. A click hands
        // this dialog to the option's own onClick.
        menuItems?.forEach { menu ->
            val itemBinding = TextItemBinding.inflate(LayoutInflater.from(context)).apply {
                textView.text = context.getString(menu.textRes)
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(menu.iconRes, 0, 0, 0)
                textView.setOnClickListener { onMenuItemClick(menu, it) }
            }

            binding.layoutMenu.addView(itemBinding.root)
        }

        launchInDialog {
            // A null bundle is passed because the dialog keeps no saved map state.
            binding.map.onCreate(null)
            // Suspends until getMapAsync calls back, so every later line in this coroutine can use
            // map without checking whether it is ready.
            map = suspendCoroutine { continuation ->
                binding.map.getMapAsync { continuation.resume(it) }
            }
            map.getUiSettings().setMapToolbarEnabled(false)
            map.getUiSettings().setZoomControlsEnabled(false)
            // Gestures stay off until loadMapMarker has a location to center on, and then it turns
            // them back on.
            map.getUiSettings().setAllGesturesEnabled(false)
            map.setBuildingsEnabled(false)
            map.setTrafficEnabled(false)

            val getUserResponse = ServiceProvider.getService().getOtherUser(userId)
            // With no body, the coroutine stops here, so nothing below runs: no ad, no avatar, no
            // click listeners, and the progress view stays visible.
            val user = getUserResponse.body() ?: return@launchInDialog
            otherUser = user

            val getAlririxUserResponse = ServiceProvider.getService().getAlririxUser()
            val viewerUser = getAlririxUserResponse.body()
            // If the viewer fetch fails, the flags are left untouched and the progress indicator
            // is never hidden.
            if (viewerUser != null) {
                targetPremium = viewerUser.premium
                if (!targetPremium) {
                    // The banner is loaded only when targetPremium is false. A later
                    // PremiumChangedEvent hides adView again.
                    BannerAdLoader(context, binding.adView)
                }
                updateViewVisibility()
                binding.progress.visibility = View.INVISIBLE
            }

            // A favorite shows the icon with filter color 0, which is fully transparent. A
            // non-favorite is tinted with favorite_inactive. onFavoriteClick repeats the same rule
            // after a toggle.
            binding.imageViewFavorite.setColorFilter(
                if (user.favorite) 0 else App.instance.getColorCompat(R.color.favorite_inactive)
            )
            // After a click is taken, further clicks within 200 ms are dropped. The flow runs in
            // this coroutine's scope, so it stops with the dialog.
            binding.imageViewFavorite.clicksFlow()
                .throttleFirst(200L)
                .onEach {
                    onFavoriteClick(user)
                }
                .launchIn(this)

            // Any gender other than FEMALE gets the male border and background colors.
            binding.imageViewAvatar.setBorderColor(
                App.instance.getColorCompat(
                    if (user.gender == Gender.FEMALE) R.color.female_border else R.color.male_border
                )
            )
            binding.imageViewAvatar.setCircleBackgroundColor(
                App.instance.getColorCompat(
                    if (user.gender == Gender.FEMALE) R.color.female_background else R.color.male_background
                )
            )
            binding.imageViewAvatar.setOnClickListener { onAvatarClick(user, it) }

            val activity = context as? Activity
            // A non-Activity context counts as alive. With a destroyed Activity, the texts stay
            // empty and the action buttons get no listeners.
            if (activity == null || activity.isActivityDestroyed.not()) {
                Glide.with(binding.imageViewAvatar).load(user.avatarLink).into(binding.imageViewAvatar)
                // The nickname is masked only in nearbyMode when targetPremium is false. Otherwise
                // it is shown in full.
                binding.textViewNickname.text = if (nearbyMode && !targetPremium) {
                    maskExceptLast(user.nickname)
                } else {
                    user.nickname
                }
                binding.textViewCountry.text = getCountryName(user.countryCode, true)
                // Builds the gender label, then " · ", then the elapsed time since signedAt.
                binding.textViewInfo.text =
                    context.getString(
                        if (user.gender == Gender.FEMALE) {
                            R.string.female
                        } else {
                            R.string.male
                        }
                    ) + " · " + formatElapsed(user.signedAt)
                binding.buttonPost.setOnClickListener(::onChatClick)
                binding.buttonCall.setOnClickListener(::onCallClick)
                binding.buttonReport.setOnClickListener { onReportClick(user, it) }
                binding.buttonMore.setOnClickListener(::onMoreClick)
                binding.buttonPointTransfer.setOnClickListener { showPointTransferDialog(user, it) }
            }
        }
    }

    /**
     * Pauses the map whenever the sheet leaves the window, pairing with the onResume in show.
     */
    override fun onDetachedFromWindow() {
        binding.map.onPause()
        super.onDetachedFromWindow()
    }

    override fun show() {
        val activity = context as? Activity
        // A destroyed Activity skips showing the dialog entirely, so the dialog is neither shown
        // nor resumed.
        if (activity != null && activity.isActivityDestroyed) {
            return
        }
        super.show()
        // Uses the nullable binding accessor, so the map is resumed only when a binding exists.
        bindingOrNull?.map?.onResume()
    }

    /**
     * Replaces the permission prompt with the server's distance text. With no body, both layouts
     * stay as updateViewVisibility left them.
     */
    private fun loadDistance() {
        launchInDialog {
            val getDistanceResponse = ServiceProvider.getService().getDistance(userId)
            val distance = getDistanceResponse.body() ?: return@launchInDialog

            binding.layoutLocationPermission.visibility = View.GONE
            binding.layoutDistance.visibility = View.VISIBLE
            binding.textViewDistance.text = distance.distance
        }
    }

    /**
     * Centers a zoom-14 camera on the user's server location, enables gestures and draws an avatar
     * marker. It needs both map and otherUser to be set already.
     */
    private fun loadMapMarker() {
        launchInDialog {
            val getLatLngResponse = ServiceProvider.getService().getUserLocation(userId)
            val latLng = getLatLngResponse.body() ?: return@launchInDialog

            map.getUiSettings().setAllGesturesEnabled(true)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), 14f))
            binding.map.visibility = View.VISIBLE

            // The avatar is fetched and shaped off the main thread. It is scaled to 40×40 dp,
            // cropped to a circle and given a 1 dp border in the gender color.
            val bitmap = withContext(Dispatchers.IO) {
                val backgroundColorRes =
                    if (otherUser.gender == Gender.FEMALE) R.color.female_background else R.color.male_background
                val borderColorRes =
                    if (otherUser.gender == Gender.FEMALE) R.color.female_border else R.color.male_border
                val avatar = loadBitmap(otherUser.avatarLink!!,
                    context,
                    dpToPx(40),
                    dpToPx(40)
                )
                val circleAvatar = toCircle(avatar)
                val borderDrawable =
                    toCircleWithBorder(circleAvatar,
                        backgroundColorRes,
                        dpToPx(0),
                        borderColorRes,
                        dpToPx(1)
                    )
                borderDrawable
            }
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            )
        }
    }

    /**
     * Only a grant changes state. A denial leaves viewerPremium false and the prompt visible.
     */
    private fun onRequestLocationClick(view: View) {
        locationPermission.request {
            if (it) {
                viewerPremium = true
                updateViewVisibility()
            }
        }
    }

    /**
     * Opens the payment screen from the payment button.
     */
    private fun onMessageClick(view: View) {
        context.openPaymentScreen()
    }

    /**
     * Maps the two flags to one of three layouts. With the permission granted and targetPremium
     * true, both text layouts are hidden, the own location is uploaded and the map marker is
     * loaded. With the permission granted and targetPremium false, the distance line is shown
     * instead of the marker. Without the permission, only the permission prompt shows, whatever
     * targetPremium is.
     */
    private fun updateViewVisibility() {
        when (Pair(viewerPremium, targetPremium)) {
            Pair(true, true) -> {
                binding.layoutLocationPermission.visibility = View.GONE
                binding.layoutDistance.visibility = View.GONE
                requestLastLocation()
                loadMapMarker()
            }

            Pair(true, false) -> {
                binding.map.visibility = View.VISIBLE
                binding.layoutLocationPermission.visibility = View.GONE
                binding.layoutDistance.visibility = View.VISIBLE
                requestLastLocation()
                loadDistance()
            }

            Pair(false, true),
            Pair(false, false) -> {
                binding.map.visibility = View.VISIBLE
                binding.layoutLocationPermission.visibility = View.VISIBLE
                binding.layoutDistance.visibility = View.GONE
            }
        }
    }

    /**
     * Reached only from the branches where viewerPremium is true, meaning the permission was
     * granted. A null last location uploads nothing.
     */
    private fun requestLastLocation() {
        @SuppressLint("MissingPermission")
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener { location ->
            if (location != null) {
                launchInDialog {
                    val request = LocationUpdate(
                        location.latitude,
                        location.longitude
                    )
                    ServiceProvider.getService().updateLocation(request)
                }
            }
        }
    }

    /**
     * Shows a toast and then opens payment. The nearby-mode gates in the click handlers use it.
     */
    private fun showPremiumRequired() {
        context.showToastText(context.getString(R.string.premium_required))
        context.openPaymentScreen()
    }

    /**
     * In nearbyMode without targetPremium, chat goes to payment. Otherwise the viewer is refetched
     * so SendPostDialog gets the current viewer object.
     */
    private fun onChatClick(view: View) {
        if (nearbyMode && !targetPremium) {
            showPremiumRequired()
            return
        }

        launchAction {
            val response = ServiceProvider.getService().getAlririxUser()
            val user = response.body()
            if (user != null) {
                SendPostDialog(context, userId, user).show()
            }
        }
    }

    /**
     * Creates a room at once when roomCount is below 3, for example 2. At 3 or more, it creates
     * one only if the viewer is premium. A missing room count or viewer falls through to the limit
     * dialog.
     */
    private fun onCallClick(view: View) {
        if (nearbyMode && !targetPremium) {
            showPremiumRequired()
            return
        }

        launchAction {
            val getRoomCountResponse = ServiceProvider.getService().getRoomCount()
            val roomCount = getRoomCountResponse.body()

            val viewerPremium = if (roomCount == null) {
                null
            } else if (roomCount.roomCount < 3L) {
                true
            } else {
                val response = ServiceProvider.getService().getAlririxUser()
                response.body()?.premium
            }

            if (viewerPremium == true) {
                createRoomAndNotify()
            } else {
                showRoomCountDialog()
            }
        }
    }

    /**
     * The response body is the viewer's new point value; it is broadcast as PointChangedEvent.
     * With no body, nothing happens and no toast is shown.
     */
    private suspend fun createRoomAndNotify() {
        val response = ServiceProvider.getService().createRoom(userId)
        val point = response.body()
        if (point != null) {
            context.showToastResource(R.string.room_created, Toast.LENGTH_LONG)
            EventBus.instance.post(
                PointChangedEvent(point)
            )
        }
    }

    /**
     * The confirm button still calls createRoomAndNotify, so the dialog is a warning. Cancel just
     * closes it.
     */
    private fun showRoomCountDialog() {
        AlertDialog(
            context,
            R.string.create_room,
            R.string.room_limit_message,
            R.string.create_room to {
                launchAction { createRoomAndNotify() }
            },
            R.string.cancel to null, null, null, null, null, null
        ).show()
    }

    /**
     * A missing avatarLink still opens the viewer, with a null Uri under "key.photo.path".
     */
    private fun onAvatarClick(dto: OtherUserDto, view: View) {
        context.startActivity(
            Intent(context, PhotoViewActivity::class.java).putExtra(
                "key.photo.path",
                dto.avatarLink?.let { Uri.parse(it) }
            )
        )
    }

    /**
     * The recipient is alririxUserId, not userId. The nickname is masked by the same rule as the
     * header.
     */
    private fun showPointTransferDialog(dto: OtherUserDto, view: View) {
        PointTransferDialog(
            context = context,
            userId = dto.alririxUserId,
            nickname = if (nearbyMode && !targetPremium) {
                maskExceptLast(dto.nickname)
            } else {
                dto.nickname
            }
        ).show()
    }

    /**
     * The report dialog's completion callback closes this profile too.
     */
    private fun onReportClick(dto: OtherUserDto, view: View) {
        ReportDialog(context, dto.alririxUserId) {
            dismiss()
        }.show()
    }

    private fun onMoreClick(view: View) {
        AlertDialog(
            context, null,
            R.string.remove_user_message,
            R.string.remove to ::onRemoveConfirm,
            R.string.cancel to null, null, null, null, null, null
        ).show()
    }

    /**
     * Notifies onActionListener and closes only after the removal returns a body. A failed call
     * leaves the dialog open.
     */
    private fun onRemoveConfirm() {
        launchAction {
            val getResponse = ServiceProvider.getService().removeUser(userId)
            getResponse.body() ?: return@launchAction
            onActionListener?.invoke(userId)
            dismiss()
        }
    }

    /**
     * Calls delete or add based on the current favorite flag. The flag is flipped in place only
     * after a non-null response, so the next click takes the other branch.
     */
    private fun onFavoriteClick(user: OtherUserDto) {
        if (nearbyMode && !targetPremium) {
            showPremiumRequired()
            return
        }

        launchAction {
            val data = if (user.favorite) {
                val getResponse = ServiceProvider.getService().deleteFavorite(userId)
                getResponse.body()
            } else {
                val postResponse = ServiceProvider.getService().addFavorite(userId)
                postResponse.body()
            }

            if (data != null) {
                user.favorite = !user.favorite
                binding.imageViewFavorite.setColorFilter(
                    if (user.favorite) 0 else App.instance.getColorCompat(R.color.favorite_inactive)
                )
            }
        }
    }

    /**
     * Passes this dialog to the option so its handler can act on it, for example to dismiss it.
     */
    private fun onMenuItemClick(item: DialogOption, view: View) {
        item.onClick(this)
    }
}
