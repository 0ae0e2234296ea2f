/*
 * Shows a bottom sheet with a map and a horizontal list of nearby users, fetched from the server
 * around a target point. onViewCreated loads the user's settings, waits for the map, wires the
 * cluster and camera listeners, and centres the camera on the device or server location. Camera
 * idle, the search button and the gender toggle all push a target into refreshChannel. A single
 * collector on that flow records targetLatLng, cancels any running search and starts a new one
 * that fills both the list adapter and the ClusterManager. The map and clusterManager fields are
 * usable only after the map has been obtained.
 */
package allero

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.common.ad.BannerAdLoader
import app.base.BaseBottomSheetDialog
import app.binding.DialogAlleRoBinding
import app.binding.ProfileHeaderBinding
import app.common.ContextUtils
import app.common.ServiceProvider
import app.common.dp
import app.common.formatElapsed
import app.common.getColorCompat
import app.common.launchOnState
import app.common.loadBitmap
import app.common.maskExceptLast
import app.common.screenHeight
import app.common.toCircle
import app.common.toCircleWithBorder
import app.dialog.ProfileDialog
import app.referrer.App
import app.resources.R
import com.bumptech.glide.Glide
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.nearby.LocationResponse
import kr.pelvara.common.nearby.LocationSearch
import kr.pelvara.common.nearby.LocationUpdate
import kotlin.coroutines.resume

class AlleRoDialog :
    BaseBottomSheetDialog<DialogAlleRoBinding>(DialogAlleRoBinding::inflate, false) {

    /** --------------------- 필드 --------------------- */
    private val refreshChannel = MutableSharedFlow<LatLng>()

    /**
     * Assigned inside the first launchOnState block once getMapAsync delivers the map; any code
     * that reads it earlier, such as currentZoom, throws UninitializedPropertyAccessException.
     */
    private lateinit var map: GoogleMap
    /**
     * Created right after map; it holds the UserMarker items drawn on the map, which each search
     * clears and then refills.
     */
    private lateinit var clusterManager: ClusterManager<UserMarker>

    /**
     * The last point a search was run for. It stays null until the collector handles its first
     * target, so the camera-idle check always searches once and onGenderToggled does nothing until
     * then.
     */
    private var targetLatLng: LatLng? = null
    /**
     * The search that is currently running; it is cancelled before a new one starts, so only the
     * search for the latest target keeps going.
     */
    private var searchJob: Job? = null
    /**
     * Set by onGenderToggled and sent as LocationSearch.gender on every search; it starts as null.
     */
    private var gender: Gender? = null
    /**
     * Copied from the user settings at start; when true, the list shows full nicknames instead of
     * masked ones.
     */
    private var isPremium: Boolean = false

    /** --------------------- 생명주기 --------------------- */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept invisible until the camera has been moved to the device or server location, so the
        // default camera position is not shown first; those paths set it to VISIBLE.
        binding.mapFragment.isInvisible = true

        // The map takes 60% of the screen height; for example, a 2000 px screen gives a map 1200
        // px tall.
        binding.mapFragment.layoutParams.height =
            (screenHeight(requireActivity()) * 0.6f).toInt()

        binding.userList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // ----- 메인 init -----
        launchOnState {
            // The settings are fetched before anything else. A null result skips the premium and
            // ad setup, which leaves isPremium false.
            val prefs = ServiceProvider.service.getAlririxUser().data

            prefs?.run {
                this@AlleRoDialog.isPremium = premium
                if (viewAd && !App.isPremiumUser()) {
                    BannerAdLoader(
                        requireContext(),
                        binding.adLayout,
                        ContextUtils.getAdaptiveBannerSize(requireActivity())
                    )
                }
            }

            /* ③ 지도 비동기 초기화 */
            val mapFragment = binding.mapFragment.getFragment<SupportMapFragment>()
            // Turns the getMapAsync callback into a suspension, so the following lines run only
            // once the map exists.
            map = suspendCancellableCoroutine { cont ->
                mapFragment.getMapAsync { cont.resume(it) }
            }
            // The custom renderer is installed before any search can add items, so every marker is
            // drawn with its avatar.
            clusterManager = ClusterManager<UserMarker>(requireContext(), map)
            clusterManager.setRenderer(UserMarkerRenderer(requireContext(), map, clusterManager))
            // Called only at this point because its callbacks use map; it centres the camera and
            // then reveals the map fragment.
            requestLocationPermission()

            map.apply {
                e().b(false)
                e().d(false)
                e().c(false)
                g(false)
                q(false)
            }.also {
                // Zoom is limited to the 8 to 17 range only when App.isPremiumUser() is false.
                if (!App.isPremiumUser()) {
                    it.setMaxZoomPreference(17f)
                    it.setMinZoomPreference(8f)
                }
            }

            // Marker taps are forwarded to clusterManager, which dispatches them to the cluster
            // and item listeners below.
            map.setOnMarkerClickListener { marker -> clusterManager.onMarkerClick(marker) }

            clusterManager.apply {
                setOnClusterItemClickListener {
                    // Centres on the tapped user without zooming out: at zoom 12 the camera goes
                    // to 14, and at zoom 16 it stays at 16. The user's profile opens next.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.getPosition(), currentZoom().coerceAtLeast(14f)))
                    showUserPicker(it.location.userId)
                    // Returning true consumes the click, so the map's default marker behaviour
                    // does not run.
                    true
                }

                setOnClusterClickListener {
                    // Uses the same zoom floor of 14 on the cluster's centre, so tapping a cluster
                    // zooms in toward it.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, currentZoom().coerceAtLeast(14f)))
                    true
                }
            }

            // Search again only when there is no previous target, when the distance between the
            // new center and the target exceeds 10_000 m, or when the clustered items are empty.
            // Otherwise a small pan keeps the current results.
            map.setOnCameraIdleListener {
                // This listener replaces the cluster manager's own, so it must forward the call
                // for re-clustering to happen after each camera move.
                clusterManager.onCameraIdle()
                val target = targetLatLng
                // For example, a 3 km pan from the last target keeps the current results, while a
                // 12 km pan starts a new search.
                if (target == null || SphericalUtil.computeDistanceBetween(
                        map.cameraPosition.target,
                        target
                    ) > 10_000 ||
                    clusterManager.algorithm.items.isEmpty()
                ) {
                    updateTargetLocation(map.cameraPosition.target)
                }
            }

            // Searches at the current centre whatever the distance from the last target.
            binding.searchHereButton.setOnClickListener {
                updateTargetLocation(map.cameraPosition.target)
            }
            binding.myLocationButton.setOnClickListener {
                // Passes animate = true, so the camera glides to the location instead of jumping.
                requestLocationPermission(animate = true)
            }
        }

        binding.genderToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            onGenderToggled(checkedId, isChecked)
        }


        // 서버 동기화
        launchOnState {
            // The collector records each target and hands the request to a separate job, so
            // collecting never waits on the network.
            re.f_2.f(re.f_2.a(refreshChannel), 1_000L)
                .collect { target ->
                    targetLatLng = target

                    // Because the previous job is cancelled first, a slow earlier response is
                    // dropped once a newer target arrives.
                    searchJob?.cancel()
                    searchJob = launchOnState {
                        // gender is read when the job runs, so a toggle takes effect on the search
                        // it triggers.
                        val list = ServiceProvider.service.searchNearbyLocations(
                            LocationSearch(
                                latitude = target.latitude,
                                longitude = target.longitude,
                                gender = gender
                            )
                        ).data

                        // A null response leaves the previous markers, list and loading view as
                        // they were.
                        list?.run {
                            synchronized(this@AlleRoDialog) {
                                clusterManager.clearItems()
                            }
                            // Clustering right after clearing removes the old markers from the map
                            // while the avatars for the new ones are still loading.
                            clusterManager.cluster()
                            // The list is sorted by ascending distance. Each search installs a new
                            // adapter, and removeUser edits that adapter's copy of the list.
                            binding.userList.adapter =
                                UserAdapter(sortedBy { location -> location.distance }.toMutableList())
                            // Every avatar is loaded before clusterManager.addItems receives the list, so
                            // the renderer never sees a marker whose icon is still unset.
                            withContext(oe.z0_2.b()) {
                                // Avatars load one after another in list order, and all of the
                                // markers are added in a single call after the last one finishes.
                                val markers = this@run.map { user ->
                                    val marker = UserMarker(user)
                                    marker.loadAvatarIcon()
                                    marker
                                }.toList()
                                synchronized(this@AlleRoDialog) {
                                    clusterManager.addItems(markers)
                                }
                            }
                            // A second cluster call draws the new markers, and only then is the
                            // loading view hidden.
                            clusterManager.cluster()
                            binding.loadingView.isGone = true
                        }
                    }
                }
        }
    }

    /**
     * Reads the live camera zoom, so map must already be initialised.
     */
    private fun currentZoom(): Float = map.cameraPosition.zoom

    private fun onGenderToggled(checkedId: Int, isChecked: Boolean) {
        // The toggle reports both unchecking and checking. Only the checked event acts, so each
        // switch between buttons leads to one search.
        if (!isChecked) return
        // Without an earlier search there is no point to query again, so the toggle is ignored and
        // gender stays unchanged.
        val target = targetLatLng ?: return

        // Any other checked id sets the filter back to null.
        gender = when (checkedId) {
            R.id.maleButton -> Gender.MALE
            R.id.femaleButton -> Gender.FEMALE
            else -> null
        }

        updateTargetLocation(target)
    }

    /**
     * If permission is denied, the camera falls back to the location stored on the server. If it
     * is granted, the my-location layer is enabled and the fused provider's last known location is
     * used; the server location is also the fallback when that location is null.
     */
    private fun requestLocationPermission(animate: Boolean = false) {
        ChattingActivity.permissionRequester.request { granted ->
            if (!granted) return@request moveToServerLocation(animate)
            // Set only after permission is granted, because enabling the my-location layer
            // requires it.
            map.isMyLocationEnabled = true
            // activity is null once the dialog has been detached, and then nothing further
            // happens.
            activity?.let { activity ->
                LocationServices.getFusedLocationProviderClient(activity)
                    .lastLocation.addOnSuccessListener { location ->
                        if (location == null) return@addOnSuccessListener moveToServerLocation(
                            false
                        )
                        if (animate) {
                            map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 14f))
                        } else {
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 14f))
                        }
                        binding.mapFragment.visibility = View.VISIBLE
                        // The device position is sent to the server after the camera has moved to
                        // it.
                        launchOnState {
                            ServiceProvider.service.updateLocation(
                                LocationUpdate(location.latitude, location.longitude)
                            )

                        }
                    }
            }
        }
    }

    /**
     * Centres on the location stored on the server. If the server returns no data, the map
     * fragment stays invisible.
     */
    private fun moveToServerLocation(animate: Boolean) {
        launchOnState {
            val location =
                ServiceProvider.service.getMyLocation().data ?: return@launchOnState
            if (animate) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 14f))
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 14f))
            }
            binding.mapFragment.visibility = View.VISIBLE
        }
    }

    /**
     * refreshChannel has no replay or buffer, so a target emitted before the collector has
     * subscribed is lost.
     */
    private fun updateTargetLocation(target: LatLng) {
        launchOnState {
            binding.loadingView.visibility = View.VISIBLE
            refreshChannel.emit(target)
        }
    }

    /**
     * Opens the profile for userId. If the user is blocked from that dialog, the entry is removed
     * from the current list adapter.
     */
    private fun showUserPicker(userId: Long) = ProfileDialog(
        context = requireContext(),
        service = ChattingActivity.permissionRequester,
        targetUserId = userId,
        isAd = true,
        blocked = { blockedUserId ->
            (binding.userList.adapter as UserAdapter).removeUser(blockedUserId)
        }
    ).show()

    /**
     * Owns a mutable copy of the sorted results, so single entries can be removed in place.
     */
    inner class UserAdapter(private val dataList: MutableList<LocationResponse>) :
        RecyclerView.Adapter<UserAdapter.ViewHolder>() {

        fun removeUser(userId: Long) {
            val index = dataList.indexOfFirst { location -> location.userId == userId }
            // If the id is not in the list, the whole list is rebound instead of a single row
            // being removed.
            if (index == -1) return notifyDataSetChanged()
            dataList.removeAt(index)
            notifyItemRemoved(index)
        }

        // Follows the same rule as a marker tap: centre on the user at zoom 14 or more, then open
        // the profile.
        private fun onItemClick(location: LocationResponse, v: View) {
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(location.latitude, location.longitude),
                    currentZoom().coerceAtLeast(14f)
                )
            )
            showUserPicker(location.userId)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val remote = dataList[position]
            holder.binding.run {
                // Clears any pending load on the recycled view first, so a slow image from a
                // previous row does not land in this one.
                Glide.with(avatarImage).clear(avatarImage)

                /* ① 마스킹 닉네임 */
                subtitleText.text =
                    if (isPremium) remote.nickname else remote.nickname.maskExceptLast()

                /* 보더 / 배경 */
                val isFemale = remote.gender == Gender.FEMALE
                avatarImage.setBorderColor(
                    App.application.getColorCompat(
                        if (isFemale) R.color.femaleBorder else R.color.maleBorder
                    )
                )
                avatarImage.setCircleBackgroundColor(
                    App.application.getColorCompat(
                        if (isFemale) R.color.femaleBackground else R.color.maleBackground
                    )
                )

                /* ② 아바타 로딩 */
                Glide.with(avatarImage)
                    .load(remote.avatarLink)
                    .into(avatarImage)

                /* 접속 시각 텍스트 */
                nameText.text = remote.signedAt.formatElapsed()

                /* 클릭 */
                root.setOnClickListener { onItemClick(remote, it) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ProfileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = dataList.size

        inner class ViewHolder(val binding: ProfileHeaderBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /** --------------------- 모델 --------------------- */
    inner class UserMarker(val location: LocationResponse) : ClusterItem {

        /**
         * Null until loadAvatarIcon finishes; only this class can set it.
         */
        var icon: Bitmap? = null
            private set

        /** 비동기로 비트맵 로드 & 가공 */
        suspend fun loadAvatarIcon() {
            val url = location.avatarLink
            val isFemale = location.gender == Gender.FEMALE
            val fill = if (isFemale) R.color.femaleBackground else R.color.maleBackground
            val border = if (isFemale) R.color.femaleBorder else R.color.maleBorder

            // The avatar is loaded at 40 dp square, cropped to a circle, and then framed by a 1 dp
            // border, with the fill and border colours chosen by gender.
            val bmp = url.loadBitmap(requireContext(), dp(40), dp(40))
            icon = bmp
                .toCircle()
                .toCircleWithBorder(fill, dp(0), border, dp(1))
        }

        /**
         * The clustering library reads this to place the marker, and the item click handler uses
         * it as the camera target.
         */
        override fun getPosition(): LatLng =
            LatLng(location.latitude, location.longitude)

        /**
         * A null title, snippet and z-index leave those values to the library's defaults.
         */
        override fun getTitle(): String? = null

        override fun getSnippet(): String? = null

        override fun getZIndex(): Float? = null
    }

    /**
     * Replaces only the marker for single items with the avatar bitmap; clusters keep the look
     * that DefaultClusterRenderer gives them.
     */
    inner class UserMarkerRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<UserMarker>
    ): DefaultClusterRenderer<UserMarker>(context, map, clusterManager) {

        override fun onBeforeClusterItemRendered(item: UserMarker, markerOptions: MarkerOptions) {
            // The icon is always set here, because markers reach clusterManager.addItems only after
            // loadAvatarIcon has run on each one.
            val desc = BitmapDescriptorFactory.fromBitmap(item.icon!!)
            markerOptions.icon(desc).position(item.getPosition())
        }
    }
}
