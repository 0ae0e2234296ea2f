/*
 * Shows the user's received messages in a list with a trailing footer row, and lets them delete a
 * message or act on its sender. onCreate loads messages through ServiceProvider into a
 * MessageAdapter and posts a RefreshEvent. It then fetches the user record to decide on a banner
 * ad and to reveal the bulk-message button. The activity's adapter field and that adapter's
 * dataList are the shared state. A removal mutates dataList in place and notifies the adapter; a
 * removal that would empty the list, or whose item is not found, replaces the adapter with fresh
 * data instead.
 */
package kr.pelvara.common.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.common.ad.BannerAdLoader
import app.binding.ActivityMessageBinding
import app.binding.MessageItemBinding
import app.binding.MessageRowBinding
import app.eventbus.EventBus
import app.common.ContextUtils
import app.common.DateUtils
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.launchOnState
import app.common.launchOnStateForActivity
import app.dialog.DialogOption
import app.dialog.ProfileDialog
import app.events.RefreshEvent
import app.resources.BaseActivity
import app.resources.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kr.pelvara.common.gender.Gender

class MailBoxActivity : BaseActivity<ActivityMessageBinding>(ActivityMessageBinding::inflate) {
    private var adapter: MessageAdapter? = null
    private lateinit var locationPermission: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any row can open a ProfileDialog, because showActionDialog passes
        // it on and the lateinit field would throw if read earlier.
        locationPermission = PermissionRequester.create(this)

        setTitle(R.string.message_mailbox)

        // reverseLayout is true, so position 0 is drawn at the bottom and the footer at the last
        // position appears at the top.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)

        launchOnState {
            loadMessages()
        }

        EventBus.instance
            .post(RefreshEvent())

        binding.fab.setOnClickListener(::openBulkMessage)

        // The button appears only if the user body is non-null; the ad loads only when viewAd is
        // also true.
        launchOnStateForActivity {
            ServiceProvider.getService().getAlririxUser()
                .body()
                ?.let {
                    if (it.viewAd) {
                        BannerAdLoader(
                            this@MailBoxActivity,
                            binding.adLayout,
                            ContextUtils.getAdaptiveBannerSize(this@MailBoxActivity)
                        )
                    }
                    binding.fab.show()
                }
        }
    }

    private fun openBulkMessage(v: View) {
        startActivity(Intent(this, BulkMessageActivity::class.java))
    }

    private suspend fun loadMessages() {
        val messages = ServiceProvider.getService().getMessages()
            .body()

        // A null body leaves the current adapter and empty view untouched.
        messages ?: return

        // Each load builds a new adapter over a mutable copy, so rows can later be removed in
        // place.
        adapter = MessageAdapter(messages.toMutableList())
        binding.recyclerView.adapter = adapter
        binding.emptyView.isVisible = messages.isEmpty()
    }

    inner class MessageAdapter(val dataList: MutableList<MessageDto>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The last position holds the footer row
        override fun getItemViewType(position: Int): Int = if (position == dataList.size) 1 else 0

        /**
         * No messages gives no footer either, and three messages give a count of four.
         */
        override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else dataList.size + 1

        inner class MessageViewHolder(val binding: MessageRowBinding) : RecyclerView.ViewHolder(binding.root)
        inner class FooterViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return when (viewType) {
                0 -> MessageViewHolder(MessageRowBinding.inflate(inflater, parent, false))
                1 -> FooterViewHolder(MessageItemBinding.inflate(inflater, parent, false))
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MessageViewHolder) {
                // Only message rows index dataList; the footer's position equals dataList.size and
                // would be out of range.
                val data = dataList[position]

                holder.binding.run {
                    time.text = DateUtils.formatElapsed(data.createdAt)
                    nickname.text = data.nickname
                    content.text = data.content

                    this@MailBoxActivity.run {
                        // Clearing cancels any load still pending on a recycled view, so an
                        // earlier row's avatar cannot land here after the new one.
                        Glide.with(this).clear(avatar)
                        avatar.setBorderColor(getColorCompat(if (Gender.FEMALE == data.gender) R.color.female_primary else R.color.male_primary))
                        avatar.setCircleBackgroundColor(getColorCompat(if (Gender.FEMALE == data.gender) R.color.female_card_bg else R.color.male_card_bg))
                        Glide.with(this)
                            .load(data.avatarLink)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(avatar)
                    }

                    // The listener captures this row's data object rather than its position, so it
                    // still finds the right message after earlier rows are removed.
                    moreButton.setOnClickListener {
                        this@MailBoxActivity.showActionDialog(data, it)
                    }
                }
            }
            if (holder is FooterViewHolder) {
                holder.binding.messageText.text = this@MailBoxActivity.getString(R.string.message_footer_of_mailbox)
            }
        }

        /**
         * The receiver makes this refer to the activity, so adapter is the activity's field, which
         * may be a newer adapter than this one after a reload.
         */
        private fun MailBoxActivity.showActionDialog(data: MessageDto, v: View) {
            ProfileDialog(
                this,
                locationPermission,
                data.userId,
                onActionListener = {
                    val index = adapter?.dataList?.indexOf(data) ?: -1
                    if (index != -1 && adapter?.dataList?.size != 1) {
                        // A row is removed only when it is found and is not the only one;
                        // otherwise the whole list is reloaded from the service.
                        adapter?.dataList?.removeAt(index)
                        adapter?.notifyItemRemoved(index)
                        binding.emptyView.isVisible = adapter?.dataList?.isEmpty() == true
                    } else {
                        loadMessages()
                    }
                },
                menuItems = listOf(
                    DialogOption(R.string.message_delete, R.drawable.ic_trash) {
                        // The dialog closes before the delete call, and a null response body
                        // leaves the list unchanged.
                        it.dismiss()

                        launchOnState {
                            ServiceProvider.getService().deleteMessage(data.messageId)
                                .body()
                                ?.let { messages ->
                                    val index = adapter?.dataList?.indexOf(data) ?: -1
                                    // This follows the same rule as the action listener, but the
                                    // fallback uses the list that the delete call returned instead
                                    // of fetching again.
                                    if (index != -1 && adapter?.dataList?.size != 1) {
                                        adapter?.dataList?.removeAt(index)
                                        adapter?.notifyItemRemoved(index)
                                        binding.emptyView.isVisible = adapter?.dataList?.isEmpty() == true
                                    } else {
                                        // Show the list returned by the server
                                        adapter = MessageAdapter(messages.toMutableList())
                                        binding.recyclerView.adapter = adapter
                                        binding.emptyView.isVisible = messages.isEmpty()
                                    }
                                }
                        }
                    }
                )
            ).show()
        }
    }
}
