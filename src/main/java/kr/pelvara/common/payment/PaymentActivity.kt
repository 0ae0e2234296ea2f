package kr.pelvara.common.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.data
import app.binding.LabelButtonBinding
import app.binding.RecyclerOnlyBinding
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.launchOnStateForActivity
import app.resources.BaseActivity
import app.resources.R
import kr.pelvara.common.toss.TossPaymentActivity
import java.util.UUID

/**
 * The products on sale, from the server. Buying one opens the Toss payment for it under a new
 * order id.
 */
class PaymentActivity : BaseActivity<RecyclerOnlyBinding>(RecyclerOnlyBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.payment_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        launchOnStateForActivity {
            ServiceProvider.getService().getSkuNames().data?.let { binding.recyclerView.adapter = ProductAdapter(it) }
        }
    }

    private fun buy(product: SkuItemDto) {
        val intent = Intent(this, TossPaymentActivity::class.java)
            .putExtra("key.product.id", product.skuName)
            .putExtra("key.order.id", UUID.randomUUID().toString())
        startActivity(intent)
    }

    inner class ProductAdapter(private val products: List<SkuItemDto>) : RecyclerView.Adapter<ProductAdapter.Holder>() {
        inner class Holder(val binding: LabelButtonBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LabelButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val product = products[position]
            holder.binding.labelText.text =
                getString(R.string.payment_product, product.skuName, PointFormatter.format(product.basePriceKrw))
            holder.binding.actionButton.setOnClickListener { buy(product) }
        }
    }
}
