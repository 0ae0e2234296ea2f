/*
 * Runs a first start of the chat screen with a fixed last location and steps through the dialogs:
 * first the terms notice, then the rationale alert, then the permission result. The server user's
 * position is checked before the grant and again after it.
 */
package around

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import app.dialog.AlertDialog
import app.dialog.WarningDialog
import com.google.android.gms.location.FusedLocationProviderClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** First start: the terms notice, then the location permission; once granted, the location goes to the server. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @After
    fun close() {
        // The last location is set on the class itself, so it is cleared here for other tests.
        FusedLocationProviderClient.lastLocation = null
        closeChats()
    }

    @Test
    fun warningThenLocationPermissionThenLocationSent() {
        val user = deviceUser("first-start-device")
        // These coordinates, 37.5 and 127.0, are what the server must receive.
        FusedLocationProviderClient.lastLocation = Location("test").apply { latitude = 37.5; longitude = 127.0 }
        val controller = startChat()
        val activity = controller.get()
        waitUntil("terms notice") { ShadowDialog.getLatestDialog() is WarningDialog }
        // No permission is requested while the terms notice is up.
        assertNull(shadowOf(activity).lastRequestedPermission)

        (ShadowDialog.getLatestDialog() as WarningDialog).binding.actionButton.performClick()
        // The app says why it asks, then asks.
        (ShadowDialog.getLatestDialog() as AlertDialog).binding.primaryButton.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Only coarse location is requested.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        // Nothing is sent before the grant.
        assertNull(user.latitude)

        // The user allows it in the system's dialog, which paused the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Pause, result, then resume, in the order a system permission dialog brings them.
        controller.pause()
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        controller.resume()
        // Polled because the location reaches the server on its own thread.
        waitUntil("location sent") { user.latitude == 37.5 }
        assertEquals(127.0, user.longitude)
    }
}
