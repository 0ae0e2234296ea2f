/*
 * Extension helpers for app version lookup, hiding the keyboard, Play Services checks, menu
 * inflation, a shared Room database, progress dialogs, toasts and opening the EULA, privacy and
 * payment screens. The only shared state is the database: the first getDatabase call builds it
 * under a lock, and later calls reuse it. hideKeyboard needs an Activity receiver.
 * createProgressDialog dismisses its dialog automatically only when the receiver is a
 * ComponentActivity.
 */
@file:JvmName("ContextUtilsKt")

package app.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.view.SupportMenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.Room
import app.db.GreetingDao
import app.referrer.App
import app.referrer.UserSession
import app.resources.ResourceIdsPrimary
import app.resources.ResourceIdsSecondary
import com.google.android.gms.common.GoogleApiAvailability
import kr.pelvara.common.db.AppDatabase

/**
 * A failed lookup of the app's own package yields 0, which callers cannot tell apart from a real
 * version code of 0.
 */
fun Context.getVersionCode(): Int {
    return try {
        val prInfo = packageManager.getPackageInfo(packageName, 0)
        prInfo.versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        0
    }
}

/**
 * A failed package lookup returns an empty string instead of throwing.
 */
fun Context.getVersionName(): String {
    try {
        val info = packageManager.getPackageInfo(packageName, 0)
        return info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    return ""
}

/**
 * The receiver is cast to Activity to reach its content view, so any other Context throws
 * ClassCastException. The keyboard service comes from App.context, not from the receiver.
 */
fun Context.hideKeyboard() {
    val inputManager = App.context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val contentView = (this as Activity).window.decorView.findViewById<View>(android.R.id.content)

    inputManager.hideSoftInputFromWindow(contentView.windowToken, 0)
}

fun Context.isPlayServicesAvailable(): Boolean {
    val g = GoogleApiAvailability.getInstance()
    val connectionResult = g.isGooglePlayServicesAvailable(this)

    // Only 0, the library's success code, counts as available. Every other status yields false,
    // even one the user could resolve.
    return connectionResult == 0
}

/**
 * The menu is a standalone MenuBuilder attached to no view, so it is not shown by itself.
 */
fun Context.createMenu(menuRes: Int): Menu {
    val popupMenu = MenuBuilder(this)

    SupportMenuInflater(this).inflate(menuRes, popupMenu)

    return popupMenu
}

/** Built on the first call; every caller shares it and its connections. */
private var database: AppDatabase? = null

@Synchronized
fun Context.getDatabase(): GreetingDao {
    val db = database ?: Room.databaseBuilder(
        applicationContext, AppDatabase::class.java, "alririx.db"
    ).build().also { database = it }

    return db.greetingDao()
}

/**
 * The dialog cannot be cancelled by the user, so the caller must dismiss it. The one exception is
 * a ComponentActivity receiver, whose onDestroy dismisses it. With transparent false, the default
 * dim behind the dialog is kept.
 */
fun Context.createProgressDialog(transparent: Boolean = true): Dialog {
    val dialog = Dialog(this)

    // dismisses the dialog together with its hosting activity
    (this as? ComponentActivity)?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            if(dialog.isShowing) { dialog.dismiss() }
        }
    })

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(ProgressBar(this))
    dialog.setCancelable(false)
    dialog.window!!.decorView.setBackgroundResource(ResourceIdsPrimary.progressDialogBackground)

    if(transparent) {
        dialog.window!!.setDimAmount(0.0f)
        dialog.window!!.setBackgroundDrawableResource(ResourceIdsPrimary.progressDialogBackground)
    }

    return dialog
}

fun Context.showProgressDialog(transparent: Boolean = true): Dialog {
    val dialog = createProgressDialog(transparent)

    dialog.show()

    return dialog
}

fun Context.showToastResource(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, duration).show()
}

fun Context.showToastText(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

// The same helpers in the plain form some callers use.
fun showToast(context: Context, resId: Int) = context.showToastResource(resId)
fun showToastResource(context: Context, resId: Int) = context.showToastResource(resId)
fun showToastText(context: Context, message: String) = context.showToastText(message)

fun Context.getDimension(id: Int) = resources.getDimension(id)

fun Context.getColorCompat(colorId: Int) = ContextCompat.getColor(this, colorId)

fun openEula(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)

    // Only a language of exactly "ko" picks the Korean page; every other locale gets the English
    // one.
    intent.data = if(UserSession.getLocale().language == "ko")
        Uri.parse("https://app.example/policy/eula-ko.html")
    else
        Uri.parse("https://app.example/policy/eula-en.html")

    context.startActivity(intent)
}

fun openPrivacyPolicy(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW)

    intent.data = if(UserSession.getLocale().language == "ko")
        Uri.parse("https://app.example/policy/privacy-ko.html")
    else
        Uri.parse("https://app.example/policy/privacy-en.html")

    context.startActivity(intent)
}

fun Context.openPaymentScreen() {
    // the activity class name comes from a string resource; PaymentActivity is the fallback
    val clazName = getString(ResourceIdsSecondary.paymentActivityClassName)

    // Only ClassNotFoundException triggers the fallback, and the fallback class name is looked up
    // in this context's own package.
    try {
        val clazz = Class.forName(clazName)

        val intent = Intent(this, clazz)

        startActivity(intent)
    } catch(e: ClassNotFoundException) {
        val intent = Intent().setClassName(this, "kr.pelvara.common.payment.PaymentActivity")

        startActivity(intent)
    }
}

val Activity.isActivityDestroyed: Boolean get() = ContextUtils.isActivityDestroyed(this)

fun Context.getAdaptiveBannerSize() = ContextUtils.getAdaptiveBannerSize(this)
