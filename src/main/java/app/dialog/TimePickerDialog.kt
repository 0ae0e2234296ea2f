/*
 * Shows a TimePicker in a bottom sheet, set from the constructor values once onCreate has inflated
 * the binding.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.binding.TimePickerBinding

/**
 * Bottom sheet picking a time, starting at hour:minute. The confirm button dismisses it and hands
 * the picked hour and minute to onTimeSet.
 */
class TimePickerDialog(
    context: Context,
    private val is24Hour: Boolean,
    private val hour: Int,
    private val minute: Int,
    private val onTimeSet: (Int, Int) -> Unit
) : BaseBottomSheetDialog<TimePickerBinding>(context, TimePickerBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.timePicker.setIs24HourView(is24Hour)
        // hour is 0 to 23 whatever is24Hour says; the 12-hour view only changes how it is shown,
        // so 15 shows as 3 PM.
        binding.timePicker.hour = hour
        binding.timePicker.minute = minute
        binding.confirmButton.setOnClickListener {
            dismiss()
            // The picker is read after dismiss, which works because nothing clears bindingOrNull.
            onTimeSet(binding.timePicker.hour, binding.timePicker.minute)
        }
    }
}
