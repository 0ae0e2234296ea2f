package app.dialog

import android.content.Context
import android.os.Bundle
import basedialog.BaseBottomSheetDialog
import app.events.PointChangedEvent
import eventbus.EventBus
import kr.pelvara.common.R
import app.binding.DialogPointTransferBinding
import util.bind
import util.formatPoint
import util.launchAction
import util.launchFetch
import util.ranchatApi
import util.showToast

class PointTransferDialog(context: Context, val userId: Long, val nickname: String) :
    BaseBottomSheetDialog<DialogPointTransferBinding>(context, DialogPointTransferBinding::inflate) {

    /**
     * Stays 0 until the balance loads, so the range 1..0 is empty and the transfer button stays
     * disabled.
     */
    private var maxPoint: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchFetch {
            ranchatApi().getAlririxUser().data?.also {
                maxPoint = it.point
                binding.textCurrentPoint.text = formatPoint(it.point).toString()
                // Input is enabled only after the balance is known.
                binding.editTextPointAmount.isEnabled = true
            }
        }

        // Keeps the amount a plain number and allows a transfer only within 1..maxPoint
        binding.editTextPointAmount.bind {
            val point = it.toIntOrNull()
                ?: return@bind binding.editTextPointAmount.run {
                    // Empty, non-numeric or beyond-Int input resets to "0", caret after it.
                    setText("0")
                    setSelection(1)
                }
            // Normalizes forms like "007" to "7", caret at the end.
            if (it != point.toString()) {
                binding.editTextPointAmount.setText(point.toString())
                binding.editTextPointAmount.setSelection(point.toString().length)
            }
            binding.buttonTransfer.isEnabled = (1..maxPoint).contains(point)
        }

        binding.buttonTransfer.setOnClickListener {
            // The button is enabled only when this text parsed into 1..maxPoint.
            val amount = binding.editTextPointAmount.text.toString().toInt()
            launchAction {
                ranchatApi().transferPoint(userId, amount).data?.run {
                    // Balance from the one loaded at open, e.g. 500 - 120 = 380.
                    EventBus.instance.post(PointChangedEvent(maxPoint - amount))
                    context.showToast(context.getString(R.string.to_nickname_with_amount_point, nickname, amount))
                    dismiss()
                }
            }
        }

        binding.buttonCancel.setOnClickListener { dismiss() }
    }
}
