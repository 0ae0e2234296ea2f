/*
 * Confirms account deletion by showing a random four-digit code and enabling the delete button
 * only once the user types that code back. The delete button then calls the service and, when data
 * comes back, closes every activity in the task. Separately, it fetches the user and adds a large
 * banner ad when the user's viewAd flag is set.
 */
package kr.pelvara.common.setting

import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.api.data
import app.common.ServiceProvider
import app.common.StringUtils
import app.common.bind
import app.common.launchIn
import app.common.launchWithProgress
import app.common.showToast
import app.resources.BaseActivity
import app.resources.R
import com.google.android.gms.ads.AdSize
import java.util.Random
import app.binding.ActivityDeleteAccountBinding
import kr.pelvara.common.ad.BannerAdLoader

class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding>(ActivityDeleteAccountBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.title_activity_delete_account))

        binding.apply {
            // Four random digits the user has to type back before deletion is enabled
            val random = Random()
            // Each digit is 0 to 9 and they are joined as strings, so leading zeros stay visible;
            // for example, digits 0, 4, 7 and 1 show "0471".
            val pin1 = random.nextInt(10);
            val pin2 = random.nextInt(10);
            val pin3 = random.nextInt(10);
            val pin4 = random.nextInt(10);

            hintText.text = pin1.toString() + pin2.toString() + pin3.toString() + pin4.toString();

            editTextMacroCodeCheck.bind {
                // The comparison runs only once exactly four characters are present, so partial
                // input is never rejected.
                if (it.length == 4) {
                    if (StringUtils.allEqual(it, hintText.text.toString())) {
                        // Locking the field after a match stops further edits, and the button is
                        // enabled 300 ms later on the field's handler.
                        editTextMacroCodeCheck.isEnabled = false

                        editTextMacroCodeCheck.postDelayed({
                            secondButton.isClickable = true
                            secondButton.isEnabled = true
                        }, 300)
                    } else {
                        // A mismatch empties the field so the user retypes all four digits.
                        editTextMacroCodeCheck.setText("")
                        showToast(R.string.error_pin)
                    }
                }
            }

            firstButton.setOnClickListener {
                finish()
            }

            secondButton.setOnClickListener {
                launchWithProgress {
                    val code = ServiceProvider.getService().deleteAlririxUser()
                    // The toast and the exit happen only when the delete response carries data;
                    // otherwise the screen stays open.
                    if (code.data != null) {
                        showToast(R.string.message_delete_user_success)
                        // finishAffinity closes this activity and those below it in the task that
                        // share its affinity.
                        ActivityCompat.finishAffinity(this@DeleteAccountActivity)
                    }
                }
            }
        }

        launchIn {
            val response = ServiceProvider.getService().getAlririxUser()
            // Without user data no ad is loaded.
            val user = response.data ?: return@launchIn

            if (user.viewAd) {
                val adSize = AdSize.LARGE_BANNER
                BannerAdLoader(this@DeleteAccountActivity, binding.adLayout, adSize)
            }
        }
    }

}
