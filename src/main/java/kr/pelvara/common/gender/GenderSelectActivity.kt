/*
 * Lets the user pick a preferred gender (male, female or unknown), stores the choice in PrefStore
 * and closes with RESULT_OK when the primary button allows it. onResume loads the user's points
 * and remaining free seconds from the service. While free time remains, a coroutine counts it
 * down, and the primary button skips the points check while that job is neither null nor
 * cancelled. onPause cancels the job. The footer shows a preferred translation language, and the
 * value text loads a rewarded ad that reports paid revenue and some load errors to the server.
 */
package kr.pelvara.common.gender

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.lifecycleScope
import kr.pelvara.common.ad.BannerAdLoader
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.getDisplayName
import app.common.launchOnActivity
import app.common.launchSuspend
import app.common.openPaymentScreen
import app.common.showProgressDialog
import app.common.showToastResource
import app.common.showToastText
import app.common.toLocale
import app.dialog.LanguageSelectDialog
import app.referrer.UserSession
import app.resources.BaseActivity
import app.resources.ResourceIdsSecondary
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.pelvara.common.ad.AdmobImpressionLevelRevenueRequest
import app.binding.ActivityGenderSelectBinding
import java.text.NumberFormat

class GenderSelectActivity : BaseActivity<ActivityGenderSelectBinding>(ActivityGenderSelectBinding::inflate) {

    /**
     * Set only in onResume when free time remains, and cancelled by onPause or when the countdown
     * ends; the primary button reads it to decide whether points are required.
     */
    private var freeTimerJob: Job? = null
    /**
     * Stays 0 until onResume gets a user, so until then a specific gender cannot be confirmed
     * unless the free timer is running.
     */
    private var points = 0
    /**
     * Holds the language codes from the first successful fetch; later taps reuse them without
     * another request.
     */
    private var languageList: List<String>? = null
    /**
     * Seconds already subtracted from freeUntilSeconds by the countdown; the remaining time shown
     * is freeUntilSeconds minus this value.
     */
    private var elapsedSeconds = 0

    private lateinit var radioButtons: List<AppCompatRadioButton>
    private var gender: Gender = Gender.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order here does not matter, but each button's tag must be the name of a Gender
        // constant, because tags are compared with and parsed by Gender.valueOf.
        radioButtons = listOf(
            binding.radioButtonPreferMale,
            binding.radioButtonPreferFemale,
            binding.radioButtonPreferUnknown
        )

        // 마지막에 선호한 성별 없으면 성별 모름으로 표시
        gender = Gender.valueOf(PrefStore.getString("last.perfer.gender", Gender.UNKNOWN.name))

        for (button in radioButtons) {
            // The cast fails if a tag is not a String. Only the button whose tag equals the stored
            // gender name starts checked.
            val tag = button.tag as String
            button.isChecked = tag == gender.name
            // Exclusive selection is done by hand: every button is cleared, then the clicked one
            // is checked. The gender is saved under the same key onCreate reads, so the choice is
            // restored next time.
            button.setOnClickListener { view ->
                for (radioButton in radioButtons) {
                    radioButton.isChecked = false
                }
                val clickedButton = view as AppCompatRadioButton
                clickedButton.isChecked = true
                gender = Gender.valueOf(clickedButton.tag as String)
                PrefStore.putString("last.perfer.gender", gender.name)
            }
        }

        // The flag is written on every toggle, including unchecking. The notice appears only when
        // the box is turned on.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showToastResource(ResourceIdsSecondary.doNotAskGenderNotice)
            }
            PrefStore.putBoolean("do.not.ask.gender", isChecked)
        }

        binding.secondaryButton.setOnClickListener { openPaymentScreen() }
        setupLanguageButton()
        setupAdButton()
        binding.primaryButton.setOnClickListener {
            // While the free time is running, no points are needed
            val timerJob = freeTimerJob
            // An active free period lets the user confirm any gender without a points check.
            if (timerJob != null && !timerJob.isCancelled) {
                setResult(Activity.RESULT_OK)
                finish()
                return@setOnClickListener
            }
            // Only a specific gender costs points. For example, with 9 points MALE shows the toast
            // and stays, while UNKNOWN still finishes.
            if (gender != Gender.UNKNOWN && points < 10) {
                showToastResource(ResourceIdsSecondary.notEnoughPoints)
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setupLanguageButton() {
        binding.footerText.setOnClickListener {
            val list = languageList
            if (list != null) {
                showLanguageDialog(list)
            } else {
                // If the request returns no body, nothing is cached or shown, so the next tap
                // tries again.
                launchOnActivity {
                    val langs = ServiceProvider.getService().getAvailableTranslateLanguages().body()
                    if (langs != null) {
                        languageList = langs
                        showLanguageDialog(langs)
                    }
                }
            }
        }
        // A stored language wins. Otherwise the server's country lookup supplies the language code
        // and stores it, so later launches take the first branch.
        if (PrefStore.hasKey("priority.select.language")) {
            binding.footerText.text =
                getDisplayName(PrefStore.getString("priority.select.language", "").toLocale())
        } else {
            lifecycleScope.launch {
                val countries = ServiceProvider.getService().getMyCountry().body()
                if (countries != null) {
                    binding.footerText.text = getDisplayName(countries.languageCode.toLocale())
                    PrefStore.putString("priority.select.language", countries.languageCode)
                }
            }
        }
    }

    private fun setupAdButton() {
        binding.valueText.setOnClickListener {
            // The dialog is dismissed in both load callbacks, so it closes whether the ad loads or
            // fails.
            var progressDialog = showProgressDialog(false)
            RewardedAd.load(
                this,
                PrefStore.getString("ad.rewarded", ""),
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        progressDialog.dismiss()
                        // Each paid event posts its precision, currency and micros value, tagged
                        // as a rewarded ad, without waiting on the result.
                        rewardedAd.setOnPaidEventListener {
                            launchSuspend{
                                ServiceProvider.getService().postAdmobImpressionRevenue(
                                    AdmobImpressionLevelRevenueRequest(
                                        it.precisionType,
                                        it.currencyCode,
                                        it.valueMicros,
                                        "reward_ad",
                                    )
                                )
                            }
                        }
                        // The server-side verification user id is the session user id, a hyphen,
                        // then the suffix string resource.
                        val options = ServerSideVerificationOptions
                            .Builder()
                            .setUserId("${UserSession.userId()}-${getString(ResourceIdsSecondary.serverVerificationSuffix)}")
                            .build()
                        rewardedAd.setServerSideVerificationOptions(options)
                        // The reward callback is empty, so nothing in this class changes the
                        // points when the reward is earned.
                        rewardedAd.show(this@GenderSelectActivity) {

                        }
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        progressDialog.dismiss()
                        // Request or configuration errors are also reported to the server. Network,
                        // no-fill and other errors only show a toast.
                        val messageRes = when (adError.code) {
                            AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
                            AdRequest.ERROR_CODE_APP_ID_MISSING, AdRequest.ERROR_CODE_REQUEST_ID_MISMATCH,
                            AdRequest.ERROR_CODE_INVALID_AD_STRING -> {
                                launchSuspend {
                                    ServiceProvider.getService().reportError(
                                        mapOf(
                                            "type" to "admob reward",
                                            "code" to adError.code.toString(),
                                            "message" to adError.message,
                                            "domain" to adError.domain,
                                        )
                                    )
                                }
                                ResourceIdsSecondary.adLoadFailed
                            }
                            AdRequest.ERROR_CODE_NETWORK_ERROR -> ResourceIdsSecondary.adNetworkError
                            AdRequest.ERROR_CODE_NO_FILL, AdRequest.ERROR_CODE_MEDIATION_NO_FILL ->
                                ResourceIdsSecondary.adNoFill
                            else -> ResourceIdsSecondary.adLoadFailed
                        }
                        // Every error code ends here with one of three messages; only the request
                        // and configuration group also reports to the server.
                        showToastText(getString(messageRes))
                    }
                }
            )
        }
    }

    /**
     * true means free time is active: the label is shown and the subtitle and options are hidden;
     * false reverses all three.
     */
    private fun updateAdVisibility(isShow: Boolean) {
        binding.labelText.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.subtitleText.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.optionsContainer.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    private fun showLanguageDialog(codes: List<String>) {
        // Codes are sorted by their display name, not by the raw code, so the dialog lists
        // languages alphabetically by what the user reads.
        val sortedLanguageCodes = codes.sortedBy { getDisplayName(it.toLocale()) }
        LanguageSelectDialog(
            this,
            sortedLanguageCodes,
            onItemSelected = { code, _ ->
                PrefStore.putString("priority.select.language", code)
                if (binding.footerText != null) {
                    binding.footerText.text = getDisplayName(code.toLocale())
                }
            },
            itemLabel = { code -> getDisplayName(code.toLocale()) }
        ).show()
    }

    override fun onResume() {
        super.onResume()

        // Loads the user's points and free time, and shows the ad button and banner
        lifecycleScope.launchWhenStarted {
            // If there is no body, none of the views or points change.
            val alririxUser = ServiceProvider.getService().getAlririxUser().body()
            if (alririxUser != null) {
                // INVISIBLE keeps the view's space in the layout when ads are not allowed, unlike
                // GONE.
                binding.valueText.visibility = if (alririxUser.viewAd) View.VISIBLE else View.INVISIBLE
                // For example, with admobReward 50 the text becomes the reward string followed by
                // " (50P) >".
                val valueString = "${getString(ResourceIdsSecondary.watchAdReward)} " +
                        "(${alririxUser.admobReward}P) >"

                val ss = SpannableString(valueString);
                // The underline covers the whole string, from 0 to its length.
                ss.setSpan(UnderlineSpan(), 0, ss.length, 0);
                binding.valueText.text = ss;

                points = alririxUser.point
                updateAdVisibility(alririxUser.freeUntilSeconds > 0)

                // Only a positive freeUntilSeconds starts the countdown; otherwise the points
                // total is shown at once.
                if (alririxUser.freeUntilSeconds > 0L) {
                    binding.labelText.text = String.format(
                        getString(ResourceIdsSecondary.freeTimeRemaining), NumberFormat.getInstance().format(alririxUser.freeUntilSeconds),
                    )
                    // Counts the remaining free time down once per second
                    freeTimerJob = lifecycleScope.launch {
                        // The first tick waits one second because the initial label was already
                        // set. For freeUntilSeconds 3 with elapsedSeconds 0, the label shows 3,
                        // then 2, 1 and 0 one second apart, and the loop exits one second after 0.
                        delay(1000)
                        while ((alririxUser.freeUntilSeconds - elapsedSeconds) > 0) {
                            binding.labelText.text = String.format(
                                getString(ResourceIdsSecondary.freeTimeRemaining),
                                NumberFormat.getInstance().format(alririxUser.freeUntilSeconds - ++elapsedSeconds),
                            )
                            delay(1000)
                        }
                        // Cancelling its own job makes isCancelled true, so the primary button
                        // requires points again from then on.
                        freeTimerJob?.cancel()
                        updateAdVisibility(false)
                        // When free time ends, the points total is shown just as in the branch
                        // without free time.
                        binding.titleText.text = NumberFormat.getInstance().format(points)
                    }
                } else {
                    binding.titleText.text = NumberFormat.getInstance().format(points)
                    if (alririxUser.viewAd) {
                        // The large banner is loaded only when there is no free time and the user
                        // may view ads.
                        BannerAdLoader(this@GenderSelectActivity, binding.adLayout, AdSize.LARGE_BANNER)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the screen is paused. onResume fetches the user again and may
        // start a new job.
        freeTimerJob?.cancel()
    }
}
