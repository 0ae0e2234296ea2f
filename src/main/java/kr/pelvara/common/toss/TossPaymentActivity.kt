/*
 * Lets the user pay for a product named by intent extras in two ways: by sliding to charge a
 * billing card already registered on the server, or through the Toss payment widget rendered below
 * it. Registered cards come from loadCards into a horizontal ViewPager2, and its CardAdapter adds
 * one extra page for adding a card, on which the page-change callback locks the slide button. A
 * completed slide and a successful widget payment both charge through the server with productId,
 * orderId and the optional external transaction token. Each then refetches the user and posts a
 * PointChangedEvent with the new point total before finishing. The widget path is wired up only
 * once the product's SKU is found in the server's SKU list.
 */
package kr.pelvara.common.toss

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.EventBus
import com.bumptech.glide.Glide
import com.ncorti.slidetoact.SlideToActView
import com.tosspayments.paymentsdk.view.PaymentMethod
import com.tosspayments.paymentsdk.view.PaymentMethod.Rendering.Amount
import app.resources.BaseActivity
import core.R
import app.events.PointChangedEvent
import app.events.PointEvent
import app.binding.PaymentFormBinding
import app.binding.AddCardItemBinding
import app.binding.TossCardItemBinding as CardItemBinding
import kr.pelvara.common.payment.RequestBillingAuthWebActivity
import kr.pelvara.common.setting.premium.BillingCardResponse
import com.tosspayments.paymentsdk.model.PaymentErrorType
import com.tosspayments.paymentsdk.model.AgreementStatus
import com.tosspayments.paymentsdk.model.AgreementStatusListener
import com.tosspayments.paymentsdk.model.PaymentCallback
import com.tosspayments.paymentsdk.model.PaymentConfig
import com.tosspayments.paymentsdk.model.PaymentFailure
import com.tosspayments.paymentsdk.model.PaymentSuccess
import com.tosspayments.paymentsdk.model.PaymentWidgetListener
import com.tosspayments.paymentsdk.TossPaymentWidget
import app.referrer.UserSession
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.getColorCompat
import app.api.data
import app.common.isActivityDestroyed
import app.common.launchOnState
import app.common.launchWithProgress
import app.common.showToastResource
import app.common.showToastText

class TossPaymentActivity : BaseActivity<PaymentFormBinding>(PaymentFormBinding::inflate) {

    /**
     * Fetches the billing cards and swaps in a fresh CardAdapter. The slide button and the
     * default-card checkbox are shown only when at least one card exists. If data is null nothing
     * changes, so the empty adapter set in onCreate stays in place.
     */
    private suspend fun loadCards() {
        val cards = ServiceProvider.getService().getBillingCards()
        cards.data?.let {
            binding.slideButton.isVisible = it.isNotEmpty()
            binding.checkBoxAgree.isVisible = it.isNotEmpty()
            binding.viewPager.adapter = CardAdapter(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("")

        // Both the product ID and the order ID are required, and a missing one finishes the
        // activity before any view setup or network work. The transaction token may be null and is
        // passed through as it is.
        val productId = intent.getStringExtra("key.product.id") ?: return finish()
        val orderId = intent.getStringExtra("key.order.id") ?: return finish()
        val externalTransactionToken = intent.getStringExtra("key.external.transaction.token")

        // The customer key joins the signed-in user's ID and a resource suffix with a hyphen, e.g.
        // user 42 and suffix "abc" give "42-abc".
        val paymentWidget =
            TossPaymentWidget(
                this,
                "YOUR_TOSS_CLIENT_KEY",
                "${UserSession.userId()}-${getString(R.string.customer_key_suffix)}",
                PaymentConfig.Builder().build(),
            )

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The adapter has dataList.size + 1 pages, so position == size is the add-card
                    // page. With two cards, positions 0 and 1 unlock the slider and show the pay
                    // prompt, while position 2 locks it and asks for a card.
                    val adapter = binding.viewPager.adapter as CardAdapter
                    val items = adapter.dataList
                    binding.slideButton.isLocked = position == items.size
                    if (items.size > position) {
                        binding.slideButton.text = "밀어서 결제하기"
                    } else {
                        binding.slideButton.text = "카드를 등록해 주세요"
                    }
                }
            },
        )
        // The decoration gives each page a margin on both sides, and the transformer shifts each
        // page by margin plus 12dp per unit of position, so neighbouring cards peek in at the
        // edges. For example, if dpToPx(24) is 72 then nextMargin is 108, and a page at position 1
        // moves 108px left.
        val margin = PointFormatter.dpToPx(24)
        val nextMargin = margin + PointFormatter.dpToPx(12)

        binding.viewPager.setPageTransformer { page, position ->
            page.translationX = -nextMargin * position
        }
        binding.viewPager.addItemDecoration(RecyclerSpacingDecoration(margin))
        // Starts with an empty adapter so the CardAdapter casts in the page callback and the slide
        // listener succeed before loadCards returns.
        binding.viewPager.adapter = CardAdapter(emptyList())
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.slideButton.onSlideCompleteListener =
            object : SlideToActView.OnSlideCompleteListener {
                // Uses the card on the current page. On the add-card page, getOrNull returns null
                // and nothing is charged.
                override fun onSlideComplete(view: SlideToActView) {
                    (binding.viewPager.adapter as CardAdapter).dataList.getOrNull(binding.viewPager.currentItem)?.let { card ->
                        launchWithProgress {
                            // The agreement checkbox decides whether the charged card is sent as
                            // the default card.
                            val isAgreed = binding.checkBoxAgree.isChecked
                            val result =
                                ServiceProvider.getService().chargeAlternativeBilling(
                                    productId = productId,
                                    orderId = orderId,
                                    billingKeyId = card.id,
                                    defaultCard = isAgreed,
                                    externalTransactionToken = externalTransactionToken,
                                )
                            // The user is refetched only when the charge returned data. A null
                            // charge result or a null user both reset the slider so the slide can
                            // be tried again.
                            val user =
                                if (result.data != null) {
                                    ServiceProvider.getService().getAlririxUser().data
                                } else {
                                    null
                                }

                            if (user != null) {
                                EventBus.instance.post(PointChangedEvent(user.point))
                                showToastResource(R.string.payment_completed)
                                finish()
                            } else {
                                binding.slideButton.resetSlider()
                            }
                        }
                    }
                }
            }

        launchOnState { loadCards() }
        // Reloads the card list each time a PointEvent arrives on the event bus.
        launchOnState {
            EventBus.instance.subscribe(PointEvent::class.java) {
                loadCards()
            }
        }

        launchOnState {
            val property = ServiceProvider.getService().getPointProperty().data

            if (property != null) {
                // Shows the extra point percentage for purchases with a registered card. The text
                // stays hidden when the property request returns no data.
                binding.txtPrice.text =
                    "등록된 카드로 구매하실 경우 ${property.billingCardAdditionalPercent}% 추가 적립됩니다."
                binding.txtPrice.visibility = View.VISIBLE
            }

            val skuList = ServiceProvider.getService().getSkuNames().data
            // Without a SKU whose name matches productId, the coroutine stops here and the widget,
            // the agreement and the pay button are never set up.
            val sku = skuList?.find { it.skuName == productId } ?: return@launchOnState

            val paymentMethod = binding.paymentMethod
            // The widget renders with the SKU's base KRW price, and a render failure shows its
            // message and finishes the activity.
            paymentWidget.renderPaymentMethod(
                paymentMethod = paymentMethod,
                selectedPaymentMethod = Amount(sku.basePriceKrw),
                callback =
                    object : PaymentCallback {
                        override fun onFailure(failure: PaymentFailure) {
                            showToastText(failure.message)
                            finish()
                        }

                        override fun onReady() {
                            // Hides the progress bar once the widget is ready, skipping the view
                            // update if the activity is already destroyed.
                            if (!isActivityDestroyed) binding.progressBar.visibility = View.GONE
                        }
                    },
            )

            val agreement = binding.agreement
            paymentWidget.renderAgreement(
                agreement = agreement,
                callback =
                    object : PaymentCallback {
                        override fun onFailure(failure: PaymentFailure) {
                            showToastText(failure.message)
                            finish()
                        }

                        override fun onReady() = Unit
                    },
            )

            paymentWidget.setAgreementStatusListener(
                object : AgreementStatusListener {
                    override fun onAgreementStatusChanged(agreementStatus: AgreementStatus) {
                        // The status change is posted to the button's view queue, and the pay
                        // button is enabled only while the agreement is accepted.
                        binding.btnPay.post {
                            binding.btnPay.isEnabled = agreementStatus.agreed
                        }
                    }
                },
            )

            binding.btnPay.setOnClickListener {
                val paymentListener =
                    object : PaymentWidgetListener {
                        override fun onFailure(paymentFailure: PaymentFailure) {
                            // Prefers the SDK's message for a known error code, matched by enum
                            // name, and falls back to the failure's own message. Either way the
                            // activity finishes.
                            PaymentErrorType.values().find { it.name == paymentFailure.code }?.let {
                                showToastText(it.message)
                            } ?: showToastText(paymentFailure.message)

                            finish()
                        }

                        override fun onSuccess(paymentSuccess: PaymentSuccess) {
                            launchWithProgress {
                                // Confirms the widget payment on the server with its payment key.
                                // If that returns no data, or the user refetch returns null, the
                                // activity stays open without a message.
                                val response = ServiceProvider.getService().chargeAlternative(productId, orderId, paymentSuccess.paymentKey, externalTransactionToken)

                                if (response.data == null) return@launchWithProgress

                                val user = ServiceProvider.getService().getAlririxUser().data

                                if (user != null) {
                                    EventBus.instance.post(PointChangedEvent(user.point))
                                    showToastResource(R.string.payment_completed)
                                    finish()
                                }
                            }
                        }
                    }

                paymentWidget.requestPayment(
                    paymentMethod = PaymentMethod.PaymentInfo(orderId, "이용권"),
                    paymentWidgetListener = paymentListener,
                )
            }
        }
    }

    /**
     * Adds the same horizontal inset to both sides of every page, and the top and bottom offsets
     * stay zero.
     */
    class RecyclerSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            outRect.left = spacing
            outRect.right = spacing
        }
    }

    inner class CardAdapter(val dataList: List<BillingCardResponse>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type 1 is the trailing add-card page at index dataList.size, and every earlier
         * index is a card (type 0). Any other view type makes onCreateViewHolder throw.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position == dataList.size -> 1
                else -> 0
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                1 ->
                    AddCardViewHolder(
                        AddCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    )
                else -> {
                    throw IllegalStateException("viewType is not valid")
                }
            }
        }

        /**
         * Starts RequestBillingAuthWebActivity as a new screen on top of this one.
         */
        private fun openBillingAuth(
            activity: TossPaymentActivity,
            view: View,
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    RequestBillingAuthWebActivity::class.java,
                ),
            )
        }

        /**
         * One more than the card count, so an empty list still shows the add-card page.
         */
        override fun getItemCount(): Int = dataList.size + 1

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Card pages load the brand logo with Glide and colour the card by whether it is the
            // default. They fall back to the issuer name when cardName is null.
            if (holder is CardViewHolder) {
                val item = dataList[position]

                val binding = holder.binding
                binding.brandLogo.let {
                    Glide.with(this@TossPaymentActivity)
                        .load(item.brandLogo)
                        .into(it)
                }

                binding.cardView.setCardBackgroundColor(
                    getColorCompat(if (item.defaultCard) R.color.primary_dark else R.color.dark_gray),
                )
                binding.cardName.text = item.cardName ?: item.issuerName
                // Default cards are labelled "기본" and all others "백업".
                binding.typeLabel.text = if (item.defaultCard) "기본" else "백업"
                binding.cardNumber.text = item.displayNumber
            }
            if (holder is AddCardViewHolder) {
                // The add-card page's button opens the billing authorization screen.
                holder.binding.addCardButton.setOnClickListener { openBillingAuth(this@TossPaymentActivity, it) }
            }
        }

        inner class AddCardViewHolder(val binding: AddCardItemBinding) : RecyclerView.ViewHolder(binding.root)

        inner class CardViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
