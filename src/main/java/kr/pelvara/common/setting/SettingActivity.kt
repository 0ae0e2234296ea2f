/*
 * Shows and edits the user's settings, which are held in two places: server-side account flags
 * fetched through the service, and device-local flags kept in PrefStore. onCreate first fills the
 * switches from PrefStore and then attaches listeners. A coroutine meanwhile fetches the account
 * and adjusts the switches, ad slots and row visibility from it. Each local toggle flips its
 * stored PrefStore value and writes it back. The search and room-accept switches push their state
 * to the server instead. Premium-only actions (encrypted mode, auto greeting) re-fetch the account
 * on each use before proceeding, and send non-premium users to the payment screen.
 */
package kr.pelvara.common.setting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kr.pelvara.common.ad.NativeAdLoader
import app.api.data
import app.eventbus.EventBus
import app.common.ContextUtils
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.ThemeHelper
import app.common.ThemeMode
import app.common.copyToClipboard
import app.common.getDisplayName
import app.common.getVersionName
import app.common.launchInActivity
import app.common.launchOnState
import app.common.openEula
import app.common.openPaymentScreen
import app.common.openPrivacyPolicy
import app.common.showToastText
import app.common.toLocale
import app.dialog.LanguageSelectDialog
import app.dialog.SecretChatDialog
import app.events.ThemeChangedEvent
import app.resources.BaseActivity
import app.resources.R
import kotlinx.coroutines.launch
import app.binding.ActivitySettingBinding
import kr.pelvara.common.friend.BlockedUserActivity
import kr.pelvara.common.friend.ReportedUserActivity
import kr.pelvara.common.profile.AvatarSelectActivity
import kr.pelvara.common.setting.alarm.AlarmSettingActivity
import kr.pelvara.common.setting.premium.AutoGreetingMessageActivity
import kr.pelvara.common.setting.premium.BillingCardActivity
import kr.pelvara.common.setting.premium.PremiumSubscriptionActivity
import kr.pelvara.common.setting.premium.SubscribeByTossBillingResponse
import retrofit2.Response

class SettingActivity :
    BaseActivity<ActivitySettingBinding>(
        ActivitySettingBinding::inflate
    ) {

    /**
     * Both loaders are built in onCreate before the account request starts, so they exist by the
     * time viewAd decides whether to load them.
     */
    private lateinit var nativeLoader1: NativeAdLoader
    private lateinit var nativeLoader2: NativeAdLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nativeLoader1 = NativeAdLoader(this, binding.adViewOne)
        nativeLoader2 = NativeAdLoader(this, binding.adViewTwo)
        setTitle(R.string.title_configuration)
        // The account response drives server-backed state: the search and room-accept switches,
        // the shown user code, the country-gated row, ad loading and the billing group. If this
        // block runs after the listeners below are attached, setting a switch to a different value
        // fires its handler.
        launchInActivity {
            val response = ServiceProvider.getService().getAlririxUser()
            val alririxUser = response.data
            if (alririxUser != null) {
                binding.searchSwitch.isChecked = alririxUser.useSearch
                binding.roomAcceptSwitch.isChecked = alririxUser.useAllowRoomAccept
                binding.userCodeText.text = alririxUser.userCode
                // The billing-card row (groupOne) is shown only when the account's countryCode is
                // exactly "KR"; otherwise it is GONE and cannot be clicked.
                binding.groupOne.visibility =
                    if (alririxUser.countryCode == "KR") View.VISIBLE else View.GONE
                if (alririxUser.viewAd) {
                    nativeLoader1.load()
                    nativeLoader2.load()
                }
                if (alririxUser.developerBilling) {
                    binding.groupThree.visibility = View.VISIBLE
                }
                // Non-premium accounts have encrypted mode forced off. Unchecking the switch
                // before clearing the pref matters when the listener is already attached. With the
                // pref still true, toggleEncryptedMode takes its turn-off branch and clears it;
                // the put below then stores false again.
                if (!alririxUser.premium) {
                    if (PrefStore.getBoolean("encrypted.mode", false)) {
                        binding.switchSix.isChecked = false
                    }
                    PrefStore.putBoolean("encrypted.mode", false)
                }
            }
        }
        // These assignments run before the listeners are attached, so restoring the saved state
        // does not trigger the toggle handlers.
        binding.doNotAskGenderSwitch.isChecked = PrefStore.getBoolean("do.not.ask.gender", false)
        binding.doNotVibrateSwitch.isChecked = PrefStore.getBoolean("do.not.vibration", false)
        // Only the exact stored string "DARK" checks the switch; a missing key falls back to
        // "LIGHT".
        binding.darkModeSwitch.isChecked = PrefStore.getString("theme.mode", "LIGHT") == "DARK"
        binding.sendByEnterSwitch.isChecked = PrefStore.getBoolean("send.by.enter", false)
        binding.switchSix.isChecked = PrefStore.getBoolean("encrypted.mode", false)
        loadPriorityLanguage()
        binding.versionText.text =
            getString(R.string.guide_commercial) + " (" + getVersionName() + ")"
        binding.languageTitle.setOnClickListener { v: View -> this.openLanguagePicker(v) }
        binding.searchSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.onSearchSwitchChanged(
                buttonView,
                isChecked
            )
        }
        binding.roomAcceptSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.onRoomAcceptSwitchChanged(
                buttonView,
                isChecked
            )
        }
        binding.doNotAskGenderSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.toggleDoNotAskGender(
                buttonView,
                isChecked
            )
        }
        binding.doNotVibrateSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.toggleDoNotVibration(
                buttonView,
                isChecked
            )
        }
        binding.sendByEnterSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.toggleSendByEnter(
                buttonView,
                isChecked
            )
        }
        binding.darkModeSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.toggleThemeMode(
                buttonView,
                isChecked
            )
        }
        binding.switchSix.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            this.toggleEncryptedMode(
                buttonView,
                isChecked
            )
        }
        binding.blockedUsersText.setOnClickListener { v: View -> this.openBlockedUsers(v) }
        binding.deleteAccountText.setOnClickListener { v: View -> this.openDeleteAccount(v) }
        binding.reportedUsersText.setOnClickListener { v: View -> this.openReportedUsers(v) }
        binding.privacyPolicyText.setOnClickListener { v: View -> this.openContact(v) }
        binding.termsText.setOnClickListener { v: View -> this.openPolicy(v) }
        binding.autoGreetingText.setOnClickListener { v: View -> this.onAutoGreetingClick(v) }
        binding.subscriptionText.setOnClickListener { v: View -> this.onSubscriptionClick(v) }
        binding.groupOne.setOnClickListener { v: View -> this.openBillingCard(v) }
        binding.alarmRow.setOnClickListener { v: View -> this.openAlarmSettings(v) }
        binding.rowSix.setOnClickListener { v: View -> this.onRowSixClick(v) }
        binding.rowFour.setOnClickListener { v: View -> this.onRowFourClick(v) }
        binding.rowThree.setOnClickListener { v: View -> this.onRowThreeClick(v) }
        binding.versionText.setOnClickListener { v: View -> this.onVersionClick(v) }
        binding.rowOne.setOnClickListener { v: View -> this.onRowOneClick(v) }
        binding.rowTwo.setOnClickListener { v: View -> this.onRowTwoClick(v) }
        binding.userCodeRow.setOnClickListener { v: View -> this.copyUserCode(v) }
        binding.avatarText.setOnClickListener { v: View -> this.openAvatarSelect(v) }
        // Runs synchronously in onCreate and hides the billing group on these devices. The account
        // block above shows it only when developerBilling is true.
        if (ContextUtils.isOneStoreDevice(this) || ContextUtils.isGalaxyDevice(this)) {
            binding.groupThree.visibility = View.GONE
        }
    }

    private fun onVersionClick(view: View?) {
    }


    private fun onRowOneClick(view: View?) {
    }


    private fun onRowTwoClick(view: View?) {
    }


    private fun copyUserCode(view: View?) {
        val userCode = binding.userCodeText.getText().toString()
        userCode.copyToClipboard(this)

        val template = getString(R.string.message_copied_to_clipboard)
        val message = String.format(template, userCode)
        showToastText(message)
    }

    private fun openAvatarSelect(view: View?) {
        startActivity(Intent(this, AvatarSelectActivity::class.java))
    }

    /**
     * Ignores isChecked and flips the stored value instead. For example, stored false and the user
     * checks: newValue is true, and setChecked(true) matches the switch's current state, so the
     * listener does not fire again. The pref then becomes true.
     */
    private fun toggleDoNotAskGender(buttonView: CompoundButton?, isChecked: Boolean) {
        val newValue = !PrefStore.getBoolean("do.not.ask.gender", false)
        binding.doNotAskGenderSwitch.setChecked(newValue)
        PrefStore.putBoolean("do.not.ask.gender", newValue)
    }

    /**
     * Same flip-the-pref scheme as toggleDoNotAskGender, applied to "do.not.vibration".
     */
    private fun toggleDoNotVibration(buttonView: CompoundButton?, isChecked: Boolean) {
        val newValue = !PrefStore.getBoolean("do.not.vibration", false)
        binding.doNotVibrateSwitch.setChecked(newValue)
        PrefStore.putBoolean("do.not.vibration", newValue)
    }

    /**
     * Same flip-the-pref scheme as toggleDoNotAskGender, applied to "send.by.enter".
     */
    private fun toggleSendByEnter(buttonView: CompoundButton?, isChecked: Boolean) {
        val newValue = !PrefStore.getBoolean("send.by.enter", false)
        binding.sendByEnterSwitch.setChecked(newValue)
        PrefStore.putBoolean("send.by.enter", newValue)
    }

    /**
     * The new mode is derived from the stored string, not from isChecked. Stored "LIGHT" gives
     * dark; any other stored value, such as "DARK", gives light.
     */
    private fun toggleThemeMode(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentMode = PrefStore.getString("theme.mode", "LIGHT")
        val newDarkMode = currentMode == "LIGHT"
        binding.darkModeSwitch.setChecked(newDarkMode)
        // Saves the enum's name, so the stored value is "DARK" or "LIGHT", matching the string
        // compared in onCreate.
        val modeToSave = if (newDarkMode) ThemeMode.DARK else ThemeMode.LIGHT
        PrefStore.putString("theme.mode", modeToSave.name)
        ThemeHelper.applyTheme(null)
        // After applying the theme, other components are notified through the event bus so they
        // can react to the change.
        EventBus.get().post(ThemeChangedEvent())
    }

    private fun toggleEncryptedMode(buttonView: CompoundButton?, isChecked: Boolean) {
        val currentMode = PrefStore.getBoolean("encrypted.mode", false)
        if (currentMode == isChecked) {
            return
        }
        // Turning off is immediate and local. Turning on is deferred until the server confirms
        // premium; until then the switch stays checked while the pref is still false.
        if (currentMode) {
            binding.switchSix.setChecked(false)
            PrefStore.putBoolean("encrypted.mode", false)
        } else {
            // Turning encrypted mode on requires a premium account
            launchOnState {
                val response = ServiceProvider.getService().getAlririxUser()
                val alririxUser = response.data
                if (alririxUser != null) {
                    if (alririxUser.premium) {
                        // The dialog appears only while "do.not.ask.encrypted.chat" is unset.
                        // Encrypted mode is stored as on either way, without waiting for the
                        // dialog.
                        if (!PrefStore.getBoolean("do.not.ask.encrypted.chat", false)) {
                            SecretChatDialog(this@SettingActivity).show()
                        }

                        PrefStore.putBoolean("encrypted.mode", true)
                    } else {
                        val message = getString(R.string.message_premium_feature)
                        showToastText(message)

                        binding.switchSix.setChecked(false)
                        openPaymentScreen()
                    }
                }
            }
        }
    }

    private fun openBlockedUsers(view: View?) {
        startActivity(Intent(this, BlockedUserActivity::class.java))
    }

    private fun openDeleteAccount(view: View?) {
        startActivity(Intent(this, DeleteAccountActivity::class.java))
    }

    /**
     * A stored language code wins. Otherwise the server's country language is shown and persisted,
     * so later openings skip the network call.
     */
    private fun loadPriorityLanguage() {
        if (PrefStore.hasKey("priority.select.language")) {
            val priority = PrefStore.getString("priority.select.language", "")
            val display = getDisplayName(priority.toLocale())
            binding.languageText.setText(display)
        } else {
            // Uses lifecycleScope directly rather than launchOnState, so the request is tied to
            // the activity's lifecycle scope.
            lifecycleScope.launch {
                val response = ServiceProvider.getService().getMyCountry()
                val country = response.data
                if (country != null) {
                    val display = getDisplayName(country.languageCode.toLocale())
                    binding.languageText.setText(display)
                    PrefStore.putString("priority.select.language", country.languageCode)
                }
            }
        }
    }

    /**
     * Fetches the enabled language codes on every open. It orders them by their displayed names
     * rather than by code, so the list reads alphabetically in the user's view.
     */
    private fun openLanguagePicker(view: View?) {
        launchOnState {
            val response = ServiceProvider.getService().getEnableLanguages()
            val languages = response.data
            if (languages != null) {
                val sorted = languages.sortedWith { a: String, b: String ->
                    compareValues(
                        getDisplayName(
                            a.toLocale()
                        ), getDisplayName(b.toLocale())
                    )
                }
                // Selecting an item saves the code as the priority language and refreshes the
                // label. The dialog's second callback argument is not used.
                LanguageSelectDialog(
                    this@SettingActivity,
                    sorted,
                    onItemSelected = { code, _ ->
                        PrefStore.putString("priority.select.language", code)
                        binding.languageText.setText(getDisplayName(code.toLocale()))
                    },
                    itemLabel = { code ->
                        getDisplayName(
                            code.toLocale()
                        )
                    }).show()
            }
        }
    }

    /**
     * Reads the switch's current state rather than the b parameter, then sends it to the server.
     * The response is not inspected, so the switch is not reverted if the update fails.
     */
    private fun onSearchSwitchChanged(compoundButton: CompoundButton?, b: Boolean) {
        launchOnState {
            val isChecked = binding.searchSwitch.isChecked()
            ServiceProvider.getService().updateUseSearch(isChecked)
        }
    }

    private fun openReportedUsers(view: View?) {
        startActivity(Intent(this, ReportedUserActivity::class.java))
    }

    private fun openContact(view: View?) {
        openPrivacyPolicy(this)
    }

    private fun openPolicy(view: View?) {
        openEula(this)
    }

    private fun onAutoGreetingClick(v: View?) {
        launchOnState {
            val response = ServiceProvider.getService().getAlririxUser()
            val alririxUser = response.data
            if (alririxUser != null) {
                if (alririxUser.premium) {
                    startActivity(
                        Intent(
                            this@SettingActivity,
                            AutoGreetingMessageActivity::class.java
                        )
                    )
                } else {
                    val message = getString(R.string.message_premium_feature)
                    showToastText(message)
                    openPaymentScreen()
                }
            }
        }
    }

    /**
     * On OneStore devices, subscriptions may be handled through Toss billing. An existing Toss
     * subscriber gets its manageUrl opened with ACTION_VIEW, and anyone else gets the payment
     * screen. On all other devices the in-app subscription screen is opened.
     */
    private fun onSubscriptionClick(v: View?) {
        if (ContextUtils.isOneStoreDevice(this)) {
            launchOnState {
                val response: Response<SubscribeByTossBillingResponse> =
                    ServiceProvider.getService().getSubscribeByTossBilling()
                val data = response.data
                if (data != null) {
                    if (data.subscribedByTossBilling) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(data.manageUrl))
                        startActivity(intent)
                    } else {
                        openPaymentScreen()
                    }
                }
            }
        } else {
            startActivity(Intent(this, PremiumSubscriptionActivity::class.java))
        }
    }

    private fun openBillingCard(v: View?) {
        startActivity(Intent(this, BillingCardActivity::class.java))
    }

    private fun openAlarmSettings(v: View?) {
        startActivity(Intent(this, AlarmSettingActivity::class.java))
    }


    private fun onRowSixClick(view: View?) {
    }


    private fun onRowFourClick(view: View?) {
    }


    private fun onRowThreeClick(view: View?) {
    }

    /**
     * Mirrors onSearchSwitchChanged for the room-accept flag: the current switch state is sent to
     * the server, and the result is not checked.
     */
    private fun onRoomAcceptSwitchChanged(compoundButton: CompoundButton?, b: Boolean) {
        launchOnState {
            val isChecked = binding.roomAcceptSwitch.isChecked()
            ServiceProvider.getService().updateAllowRoomAccept(isChecked)
        }
    }
}
