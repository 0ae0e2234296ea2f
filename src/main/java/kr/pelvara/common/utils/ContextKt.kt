/*
 * Extension functions on Context for common UI chores: progress dialogs, toasts, hiding the
 * keyboard, reading the app version, checking Google Play services, and opening the policy pages
 * or the payment screen. showProgressDialog builds on createProgressDialog. When the receiver is a
 * ComponentActivity, the dialog is dismissed on that activity's destruction; for any other
 * context, the caller must dismiss it.
 */
package kr.pelvara.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import common.R
import core.ContextHolder
import core.currentLocale
import kr.pelvara.common.payment.PaymentActivity

/**
 * Delegates to ContextCompat so the colour lookup also works on API levels that lack
 * Context.getColor.
 */
fun Context.getColor(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

/**
 * The dialog is not cancelable, so back presses do not close it and only dismiss() does.
 */
fun Context.createProgressDialog(transparent: Boolean = true): Dialog {
    val dialog = Dialog(this)
    val backgroundRes = R.drawable.dialog_background

    // Dismiss the dialog once the hosting activity is destroyed
    (this as? ComponentActivity)?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (dialog.isShowing) dialog.dismiss()
        }
    })
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(ProgressBar(this))
    dialog.setCancelable(false)
    // The decor view always gets the background drawable; the window background and zero dim are
    // added only when transparent is true.
    dialog.window!!.decorView.setBackgroundResource(backgroundRes)
    if (transparent) {
        dialog.window!!.setDimAmount(0.0f)
        dialog.window!!.setBackgroundDrawableResource(backgroundRes)
    }
    return dialog
}

val Context.versionCode: Int
    get() {
        return try {
            // Returns 0 when the package info cannot be found.
            packageManager.getPackageInfo(packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }

    }

val Context.versionName: String
    get() {
        return try {
            // Same lookup as versionCode, falling back to an empty name on failure.
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

fun Context.hideKeyboard() {
    // The receiver must be an Activity, or this cast throws ClassCastException; the input method
    // service itself comes from ContextHolder's context.
    val activity = this as Activity
    val inputMethodManager =
        ContextHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the token of the content view's window, so the keyboard is hidden no matter which view
    // has focus.
    inputMethodManager.hideSoftInputFromWindow(
        activity.window.decorView.findViewById<View>(android.R.id.content).windowToken,
        0
    )
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    // Any status other than SUCCESS, such as an update being required, counts as unavailable.
    return GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.showProgressDialog(transparent: Boolean = true): Dialog {
    val dialog = createProgressDialog(transparent)
    // Shown at once; the caller keeps the returned dialog to dismiss it later.
    dialog.show()
    return dialog
}

fun Context.showToastRes(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, resId, duration).show()



fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, message, duration).show()


fun Context.openEula() = startActivity(Intent(Intent.ACTION_VIEW).apply {
    // Only the "ko" language gets the Korean page; every other locale gets the English one.
    data = Uri.parse(when (currentLocale().language) {
        "ko" -> "https://service.example/policy/eula-ko.html"
        else -> "https://service.example/policy/eula-en.html"
    })
})

fun Context.openPaymentActivity() {
    // The class name is read from a string resource; if it cannot be loaded, the bundled
    // PaymentActivity opens instead.
    val paymentActivityName = getString(R.string.payment_activity)

    try {
        val clazz = Class.forName(paymentActivityName)
        startActivity(Intent(this, clazz))
    } catch (exception : ClassNotFoundException) {
        startActivity(Intent(this, PaymentActivity::class.java))
    }
}

fun Context.openPrivacyPolicy() = startActivity(Intent(Intent.ACTION_VIEW).apply {
    // Same locale choice as openEula.
    data = Uri.parse(when (currentLocale().language) {
        "ko" -> "https://service.example/policy/privacy-ko.html"
        else -> "https://service.example/policy/privacy-en.html"
    })
})
