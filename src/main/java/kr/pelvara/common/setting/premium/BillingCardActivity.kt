/*
 * Shows the user's billing cards in a vertical list that ends with an add-card entry, and lets the
 * user make a card the default or delete it. onCreate sets up the list and starts loadCards.
 * loadCards fetches the cards from the service and builds a new adapter each time it runs. The
 * same reload runs after a set-default or delete call returns data, and again whenever a CardEvent
 * arrives. The adapter maps positions 0 to size-1 onto cards and position size onto the add-card
 * entry.
 */
package kr.pelvara.common.setting.premium

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.eventbus.EventBus
import com.bumptech.glide.Glide
import app.common.ServiceProvider
import app.api.data
import app.common.getColorCompat
import app.common.launchOnStateForActivity
import app.common.launchOnState
import app.common.dpToPx
import decoration.SpacingDecoration
import app.dialog.ChoiceDialog
import app.events.CardEvent
import app.binding.RecyclerOnlyBinding as ActivityBillingCardBinding
import app.binding.AddCardBinding
import app.binding.BillingCardItemBinding as CardItemBinding
import kr.pelvara.common.payment.RequestBillingAuthWebActivity
import app.resources.BaseActivity
import app.resources.ColorRes
import app.resources.R

class BillingCardActivity: BaseActivity<ActivityBillingCardBinding>(ActivityBillingCardBinding::inflate) {
    /**
     * Each reload swaps in a whole new adapter rather than updating the old one. If the response
     * data is null, the list already on screen stays unchanged.
     */
    private suspend fun loadCards() {
        val response = ServiceProvider.getService().getBillingCards()
        response.data?.let {
            binding.recyclerView.adapter = BillingCardAdapter(it)
        }
    }

    /**
     * Item count is the number of cards plus one. For example, 3 cards give 4 items, with the add
     * entry at index 3. An empty list shows only the add entry, at position 0.
     */
    inner class BillingCardAdapter(private val dataList: List<BillingCardResponse>): RecyclerView.Adapter<ViewHolder>() {
        inner class CardViewHolder(val binding: CardItemBinding): ViewHolder(binding.root)
        inner class AddCardViewHolder(val binding: AddCardBinding): ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return 1 + dataList.size
        }

        // The item after the last card is the "add card" entry
        override fun getItemViewType(position: Int): Int {
            return if (position == dataList.size) 1 else 0
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // View type 0 inflates a card row and type 1 the add entry, matching what
            // getItemViewType returns.
            return when (viewType) {
                0 -> {
                    CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                1 -> {
                    AddCardViewHolder(AddCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
                else -> {
                    // Reached only if getItemViewType returns something other than 0 or 1, which
                    // it never does.
                    throw IllegalStateException("viewType is not valid")
                }
            }
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // The position is used directly as the card index. A CardViewHolder is only bound at
            // positions below dataList.size, so the index stays in range.
            if (holder is CardViewHolder) {
                val billingCard = dataList[position]
                with(holder.binding) {
                    Glide.with(this@BillingCardActivity).load(billingCard.brandLogo).into(logoImage)
                    // The background color and the label text below both depend on defaultCard.
                    cardView.setCardBackgroundColor(getColorCompat(if (billingCard.defaultCard) ColorRes.cardDefault else ColorRes.cardBackup))
                    // Uses issuerName when the card has no cardName.
                    nameText.text = billingCard.cardName ?: billingCard.issuerName
                    typeText.text = if (billingCard.defaultCard) "기본" else "백업"
                    numberText.text = billingCard.displayNumber

                    menuButton.setOnClickListener {
                        showCardMenu(billingCard, it)
                    }
                }
            }

            if (holder is AddCardViewHolder) {
                holder.binding.addButton.setOnClickListener {
                    // Opens the billing auth screen without reloading the list here.
                    openBillingAuth(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.premium_billing_cards)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(SpacingDecoration(0, dpToPx(20)))

        // Loads the list for the first time.
        launchOnStateForActivity {
            loadCards()
        }

        // Reload the card list whenever a card event is published
        launchOnState {
            EventBus.get().subscribe(CardEvent::class.java) {
                loadCards()
            }
        }
    }

    private fun openBillingAuth(view: View) {

        val intent = Intent(this, RequestBillingAuthWebActivity::class.java)
        startActivity(intent)
    }

    private fun showCardMenu(billingCard: BillingCardResponse, view: View) {
        // The order of these options fixes the indexes handled below: index 0 sets the card as
        // default and index 1 deletes it.
        val options = listOf("기본으로 설정하기", "삭제하기")
        ChoiceDialog(this, options, onItemSelected = { _, index ->
            when (index) {
                0 -> {
                    launchOnStateForActivity {
                        val response = ServiceProvider.getService().setDefaultBilling(billingCard.id)
                        // Reloads only when the call returned data; otherwise the list is left as
                        // it was.
                        if (response.data != null) {
                            loadCards()
                        }
                    }
                }
                1 -> {
                    launchOnStateForActivity {
                        val response = ServiceProvider.getService().deleteBilling(billingCard.id)
                        // Same rule as for set-default: a delete with null data triggers no
                        // reload.
                        if (response.data != null) {
                            loadCards()
                        }
                    }
                }
            }
        }, itemText = { it }).show()
    }
}
