/*
 * Loads the user's alarm settings from the service into switches, time texts and a pause
 * countdown. It lets the user edit them through time-picker and action dialogs, and sends them
 * back on save. The edited state lives in the views themselves: the texts hold "HH:mm" times and
 * the pause text's tag holds the pause choice. saveAlarm reads these back, so every writer must
 * keep that format. After a successful update the user is fetched again, and Firebase topic
 * subscriptions follow the saved notice flag before the activity finishes.
 */
package kr.pelvara.common.setting.alarm

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.common.DateUtils
import app.common.ServiceProvider
import app.common.launchOnState
import app.common.launchRepeatOnActivity
import app.common.launchRepeating
import app.dialog.ActionDialog
import app.dialog.TimePickerDialog
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Job
import app.resources.BaseActivity
import kr.pelvara.common.R
import app.binding.ActivityAlarmSettingBinding
import java.util.Calendar
import java.util.Date

class AlarmSettingActivity: BaseActivity<ActivityAlarmSettingBinding>(ActivityAlarmSettingBinding::inflate) {

    /**
     * Countdown job that rewrites pauseTimeText every second. It is cancelled before a new
     * countdown starts, on reset and when a pause option is picked, so two tickers never write to
     * the same text.
     */
    private var pauseJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.alarm_setting)

        launchOnState {
            // A null body returns early, which leaves the loading view visible and none of the
            // listeners below wired.
            val user = ServiceProvider.getService().getAlririxUser().body() ?: return@launchOnState
            binding.loadingView.visibility = View.INVISIBLE
            binding.messageSwitch.isChecked = user.alarm.message
            binding.noticeSwitch.isChecked = user.alarm.notice
            // A null start or end shows the full-day default 00:00 or 23:59, which saveAlarm sends
            // back as no range.
            user.alarm.start?.let {
                binding.startTimeText.text = String.format("%02d:%02d", DateUtils.getHour(it), DateUtils.getMinute(it))
            } ?: run {
                binding.startTimeText.text = "00:00"
            }

            user.alarm.end?.let {
                binding.endTimeText.text = String.format("%02d:%02d", DateUtils.getHour(it), DateUtils.getMinute(it))
            } ?: run {
                binding.endTimeText.text = "23:59"
            }

            binding.startTimeLayout.setOnClickListener(::onStartTimeClick)
            binding.endTimeLayout.setOnClickListener(::onEndTimeClick)
            // The time controls are enabled only while message alarms are on, and onNotifyToggled
            // keeps them in step after that.
            binding.startTimeLayout.isEnabled = user.alarm.message
            binding.endTimeLayout.isEnabled = user.alarm.message
            binding.startTimeLabel.isEnabled = user.alarm.message
            binding.startTimeText.isEnabled = user.alarm.message
            binding.endTimeLabel.isEnabled = user.alarm.message
            binding.endTimeText.isEnabled = user.alarm.message
            binding.messageSwitch.setOnCheckedChangeListener(::onNotifyToggled)
            binding.resetButton.setOnClickListener(::onResetClick)
            binding.saveButton.setOnClickListener(::onSaveClick)

            user.alarm.untilPauseAt?.let {
                pauseJob?.cancel()
                // The start time is captured once, and each tick subtracts its counter i instead
                // of reading the clock again. For example, with untilPauseAt 90 s ahead, tick 0
                // shows 00:01:30 and tick 1 shows 00:01:29. Once diff reaches 0 or less the text
                // is cleared.
                val time = Date().time
                pauseJob = launchRepeating(1000L) { i ->
                    val diff = (it.time - time) / 1000 - i
                    binding.pauseTimeText.text = formatDuration(diff)

                    if (diff <= 0L) {
                        binding.pauseTimeText.text = ""
                    }
                }
            }
            binding.pauseLayout.setOnClickListener(::onPauseClick)
        }
        binding.firstButton.setOnClickListener(::onFirstButtonClick)
        binding.secondButton.setOnClickListener(::onSecondButtonClick)
    }

    private fun formatDuration(duration: Long): String {
        // Splits a count of seconds into parts, so 3725 becomes "01:02:05". Hours are not wrapped
        // at 24.
        val hours = duration / 3600
        val minutes = (duration % 3600) / 60
        val seconds = duration % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun onFirstButtonClick(view: View) {
    }

    private fun onSecondButtonClick(view: View) {
    }

    private fun saveAlarm(callback: () -> Unit) {
        launchRepeatOnActivity { done ->
            val startTime = binding.startTimeText.text.split(":")
            val endTime = binding.endTimeText.text.split(":")
            // 00:00 to 23:59 is sent as no time range
            val hasRange = !(binding.startTimeText.text == "00:00" && binding.endTimeText.text == "23:59")
            // pauseTime comes from the tag set by onPauseClick or onResetClick: a number of hours,
            // or -1 for off. If the tag was never set in this session, the cast yields null.
            val request = AlarmUpdateRequest(
                message = binding.messageSwitch.isChecked,
                notice = binding.noticeSwitch.isChecked,
                start = if (hasRange) buildDate(startTime[0].toInt(), startTime[1].toInt()) else null,
                end = if (hasRange) buildDate(endTime[0].toInt(), endTime[1].toInt()) else null,
                pauseTime = binding.pauseTimeText.tag as? Int
            )

            // If the update returns no body, neither done nor callback runs, so save leaves the
            // activity open.
            ServiceProvider.getService().updateAlarm(request).body() ?: return@launchRepeatOnActivity

            val me = ServiceProvider.getService().getAlririxUser().body()
            if (me != null) {
                val messaging = FirebaseMessaging.getInstance()
                val topicPrefix = getString(R.string.topic_prefix)
                // The topics follow the notice flag that the server returns after the update, not
                // the switch directly.
                if (me.alarm.notice) {
                    messaging.subscribeToTopic("$topicPrefix.country.${me.countryCode}")
                    FirebaseMessaging.getInstance().subscribeToTopic("$topicPrefix.language.${me.countryCode}")
                } else {
                    messaging.unsubscribeFromTopic("$topicPrefix.country.${me.countryCode}")
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("$topicPrefix.language.${me.countryCode}")
                }
            }

            done()
            callback()
        }
    }

    /**
     * Uses today's date in the device's default time zone with the given hour and minute, and
     * zeroes the seconds and milliseconds. For example, buildDate(22, 30) gives today at
     * 22:30:00.000.
     */
    private fun buildDate(hour: Int, minute: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
      }
    
    private fun onStartTimeClick(view: View) {
        val time = binding.startTimeText.text.split(":")
        // The picker starts at the time currently shown, and its result is written back
        // zero-padded to keep the "HH:mm" format that saveAlarm parses.
        TimePickerDialog(this@AlarmSettingActivity, true, time[0].toInt(), time[1].toInt()) { hour, minute ->
            binding.startTimeText.text = String.format("%02d:%02d", hour, minute)
        }.show()
    }
    
    private fun onEndTimeClick(view: View) {
        val time = binding.endTimeText.text.split(":")
        TimePickerDialog(this@AlarmSettingActivity, true, time[0].toInt(), time[1].toInt()) { hour, minute ->
            binding.endTimeText.text = String.format("%02d:%02d", hour, minute)
        }.show()
    }

    private fun onNotifyToggled(button: CompoundButton, state: Boolean) {
        binding.startTimeLayout.isEnabled = state
        binding.endTimeLayout.isEnabled = state
        binding.startTimeLabel.isEnabled = state
        binding.startTimeText.isEnabled = state
        binding.endTimeLabel.isEnabled = state
        binding.endTimeText.isEnabled = state
    }
    
    /**
     * Reset changes only the views, and nothing is sent until save. The tag -1 matches the value
     * used for pause off.
     */
    private fun onResetClick(view: View) {
        binding.startTimeText.text = "00:00"
        binding.endTimeText.text = "23:59"
        binding.messageSwitch.isChecked = true
        binding.noticeSwitch.isChecked = true

        binding.pauseTimeText.text = ""
        binding.pauseTimeText.tag = -1
        pauseJob?.cancel()
    }
    
    private fun onSaveClick(view: View) {
        saveAlarm {
            finish()
        }
    }

    private fun onPauseClick(view: View) {
        ActionDialog(this, R.menu.alarm_pause) {
            // The running countdown is stopped first so that it cannot overwrite the newly chosen
            // label.
            pauseJob?.cancel()
            // Only the five duration ids show their label, and pause_off or any other id leaves
            // the text blank.
            val text = when(it.value) {
                R.id.pause_1_hour -> it.label
                R.id.pause_2_hours -> it.label
                R.id.pause_5_hours -> it.label
                R.id.pause_10_hours -> it.label
                R.id.pause_24_hours -> it.label
                else -> ""
            }
            binding.pauseTimeText.text = text.toString()
            // The tag carries the pause length in hours for saveAlarm, with -1 meaning no pause.
            binding.pauseTimeText.tag = when(it.value) {
                R.id.pause_1_hour -> 1
                R.id.pause_2_hours -> 2
                R.id.pause_5_hours -> 5
                R.id.pause_10_hours -> 10
                R.id.pause_24_hours -> 24
                R.id.pause_off -> -1
                else -> -1
            }
            
        }.show()
    }


}
