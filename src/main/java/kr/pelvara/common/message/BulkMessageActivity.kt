/*
 * Lets the user choose a recipient gender, a count of 10, 30 or 50 and an option, then sends one
 * message text to that many recipients for points. Two fields are filled by an async load: the
 * price per message and the user's point balance. The total display and the send check both read
 * them. The displayed total is count times price, shown against the balance. Sending checks the
 * selections, the cost and the text, submits a form, shows the result lines and reloads both
 * values.
 */
package kr.pelvara.common.message

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.ActivityBulkMessageBinding
import app.common.PrefStore
import app.common.ServiceProvider
import app.api.data
import app.common.launchAsync
import app.common.showToastText
import app.resources.BaseActivity
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.gender.Gender

class BulkMessageActivity : BaseActivity<ActivityBulkMessageBinding>(ActivityBulkMessageBinding::inflate) {

    /**
     * Stays 0 until loadPointInfo stores the fetched price, so totals computed before then come
     * out as 0.
     */
    private var messagePrice = 0
    private var userPoint = 0

    private fun showTotalPrice() {
        val total = calculateTotal()
        // The format gets the total first and the balance second; for example, 30 messages at 5
        // points each show 150 against the current balance.
        val text = getString(ResourceIdsSecondary.totalPriceFormat).format(total, userPoint)
        binding.totalText.text = text
        binding.totalText.visibility = View.VISIBLE
    }

    private fun isOptionChecked(): Boolean {
        return binding.optionGroup.checkedButtonId == ResourceIds.option_checked
    }

    /**
     * Any state other than the male button maps to FEMALE, including no selection at all; the send
     * handler rejects the no-selection case first.
     */
    private fun selectedGender(): Gender {
        return if (binding.genderGroup.checkedButtonId == ResourceIds.radio_male) {
            Gender.MALE
        } else {
            Gender.FEMALE
        }
    }

    private fun selectedCount(): Int {
        // A missing or unknown chip selection yields 0, which makes the total 0.
        return when (binding.countGroup.checkedButtonId) {
            ResourceIds.count_10 -> 10
            ResourceIds.count_30 -> 30
            ResourceIds.count_50 -> 50
            else -> 0
        }
    }

    private fun calculateTotal(): Int {
        return selectedCount() * messagePrice
    }

    /**
     * Each fetch is applied on its own: a null response keeps the previous value, and the total is
     * redrawn even if both fetches fail.
     */
    private fun loadPointInfo() {
        launchAsync(this) {
            val property = ServiceProvider.getService().getPointProperty().data
            if (property != null) {
                messagePrice = property.bulkMessagePrice
            }
            val user = ServiceProvider.getService().getAlririxUser().data
            if (user != null) {
                userPoint = user.point
            }
            showTotalPrice()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(ResourceIdsSecondary.bulkMessageTitle))

        // Started before the listeners are attached, so clicks made before it completes use a
        // price of 0.
        loadPointInfo()

        val chips = listOf(binding.count10, binding.count30, binding.count50)
        for (chip in chips) {
            chip.setOnClickListener { showTotalPrice() }
        }

        // Preselect the opposite of the stored gender
        val gender = Gender.valueOf(PrefStore.getString("last.gender2", "MALE"))
        binding.genderGroup.check(
            if (gender == Gender.MALE) ResourceIds.radio_female else ResourceIds.radio_male
        )

        binding.sendButton.setOnClickListener {
            if (binding.genderGroup.checkedButtonId == android.view.View.NO_ID ||
                binding.optionGroup.checkedButtonId == android.view.View.NO_ID ||
                binding.countGroup.checkedButtonId == android.view.View.NO_ID
            ) {
                Toast.makeText(this, getString(ResourceIdsSecondary.selectOptions), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val total = calculateTotal()
            // Only a strictly larger total is refused, so a total equal to the balance is allowed.
            if (total > userPoint) {
                Toast.makeText(this, getString(ResourceIdsSecondary.notEnoughPoints), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val messageText = binding.messageInput.text.toString()
            if (messageText.isBlank()) {
                Toast.makeText(this, getString(ResourceIdsSecondary.emptyMessage), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // equalCountry is true only when option_checked is the checked button in the option
            // group.
            val form = MessageBulkForm(
                gender = selectedGender(),
                count = selectedCount(),
                equalCountry = isOptionChecked(),
                message = messageText,
            )

            launchAsync(this) {
                val result = ServiceProvider.getService().sendBulkMessages(form).data
                if (result != null) {
                    val resultText = getString(ResourceIdsSecondary.sendResultFormat).format(
                        result.size,
                        result.joinToString("\n")
                    )
                    this@BulkMessageActivity.showToastText(resultText)
                    // Reloads the price and balance so the total line shows the balance after the
                    // points are spent; a null result skips this and the toast.
                    loadPointInfo()
                }
            }
        }
    }
}
