/*
 * Shows a chat-style feedback screen: a list of the user's and the system's feedback messages, and
 * an input box whose text is sent through submitFeedback. On setup it requests messages newer than
 * the stored last update time, calls updateMessageState, reloads the stored messages into the
 * adapter, and opens a socket connection. Each application resume callback reloads the list again.
 * setNewData keeps a type-4 guide row first, and binding picks a layout by message_type: 1 for the
 * user's own message, 4 for the guide, anything else as a system message. onDestroy removes the
 * text listener, the socket and the resume callback.
 */
package com.welderex.policy.ui

import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFeedbackApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppSocketApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppFeedbackInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.UserFeedbackBinding
import welderex.hub.submitFeedback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements TextWatcher so it can register itself on the input box; only onTextChanged does
 * anything.
 */
class UserFeedBackActivity :
	AppBaseViewBindingActivity<UserFeedbackBinding>(),
	TextWatcher {
	/**
	 * Read from the "extra_message" intent extra; when non-empty it prefills the input box.
	 */
	var extraMessage: String? = null
	/**
	 * Stays null until initViews creates it, so a reload that finishes earlier is dropped by the
	 * ?. call in UserMessagesUpdater.
	 */
	var adapter: FeedbackAdapter? = null

	/**
	 * The loader classes start their work in their init blocks, so constructing them is enough.
	 * The instances are not kept, and the two jobs run with no set order between them.
	 */
	override fun initData4() {
		launch(Dispatchers.Main) {
			FeedbackMessagesLoader(this@UserFeedBackActivity)
		}
		WelderexAppFeedbackApi.updateMessageState()
		launch(Dispatchers.Main) {
			UserMessagesUpdater(this@UserFeedBackActivity)
		}
		// 读取传入的预填消息
		extraMessage = intent.getStringExtra("extra_message")
		// 如果有传入的消息，自动填写到输入框中
		if (!extraMessage.isNullOrEmpty()) {
			binding.inputEdit.setText(extraMessage)
		}
		// 默认输入框有焦点
		binding.inputEdit.requestFocus()
		// 开启socket连接
		WelderexAppSocketApi.startConnecting()
		// 应用回调时重新加载消息
		AppBaseApplication.instance.resumeCallback = {
			launch(Dispatchers.Main) {
				UserMessagesUpdater(this@UserFeedBackActivity)
			}
		}
	}

	override fun initViews() {
		binding.backButton.setOnClickListener { finish() }
		binding.titleText.text = getString(R.string.feedback_need_feedback)
		binding.inputEdit.addTextChangedListener(this)
		binding.sendButton.setOnClickListener {
			// 发送反馈信息：成功后清空输入框并重新加载消息
			launch(Dispatchers.Main) { submitFeedback(this@UserFeedBackActivity, binding.inputEdit.text) }
		}
		adapter = FeedbackAdapter()
		binding.messageList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		binding.messageList.adapter = adapter
	}

	/**
	 * 更新用户消息
	 */
	private class UserMessagesUpdater(
		private val activity: UserFeedBackActivity
	) {

		init {
			// Reads on IO and copies into a mutable list because setNewData may insert the guide
			// row at index 0. It switches back to Main to touch the adapter and RecyclerView. A
			// null result still reaches setNewData, which then shows only the guide row.
			activity.launch(Dispatchers.IO) {
				val messages = WelderexAppFeedbackApi.findAllMessage()?.toMutableList()
				// 刷新ui
				activity.launch(Dispatchers.Main) {
					activity.adapter?.setNewData(messages)
					// 消息列表滚动到首项
					activity.binding.messageList.scrollToPosition(DEFAULT_INDEX)
				}
			}
		}
	}

	/**
	 * 历史消息加载器
	 */
	private class FeedbackMessagesLoader(
		private val activity: UserFeedBackActivity
	) {

		init {
			// Passes null and the last stored update time; the result is not used here, and the
			// list is refreshed only by UserMessagesUpdater.
			activity.launch(Dispatchers.IO) {
				WelderexAppRequestApi.feedback(null, WelderexAppFeedbackApi.findLastUpdateTime())
			}
		}
	}

	override fun onDestroy() {
		binding.inputEdit.removeTextChangedListener(this)
		// 关闭socket
		WelderexAppSocketApi.disconnect(1000, "closeFeedback()")
		// Replaces the callback with an empty lambda so later resumes no longer reload into this
		// destroyed activity.
		AppBaseApplication.instance.resumeCallback = {}
		super.onDestroy()
	}

	override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
		// A text of only spaces counts as non-empty and enables sending.
		binding.sendButton.isEnabled = !(text == null || text.isEmpty())
	}

	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun afterTextChanged(s: Editable?) {
	}

	inner class FeedbackAdapter :
		RecyclerView.Adapter<FeedbackViewHolder>() {
		var messages: MutableList<AppFeedbackInfo>? = null

		/**
		 * Loaded once per adapter on the first type-1 bind, so a later change of login is not
		 * picked up.
		 */
		val loginUserInfo: AppAccountInfo? by lazy { WelderexAppAccountApi.getLoginUserInfo() }

		/**
		 * A null list shows no rows.
		 */
		override fun getItemCount() = messages?.size ?: 0

		override fun onBindViewHolder(
			holder: FeedbackViewHolder,
			position: Int
		) {
			val msg = messages?.get(position)
			WelderexLogApi.error(logTag, "onBindViewHolder position=$position message_content=${msg?.message_content} and message_type=${msg?.message_type}")
			msg?.let { info ->

				val messageType = info.message_type
				val userMsgLayout = holder.userMsgLayout
				val systemMsgLayout = holder.systemMsgLayout
				val timeTV = holder.timeView
				when (messageType) {
					// 用户发送的消息
					1 -> {
						// 显示用户头像
						val userIconIV = holder.avatarView
						WelderexAppUiApi.loadNetImage(userIconIV, loginUserInfo?.iconUrl, R.drawable.pic_user_default)

						timeTV.visibility = View.VISIBLE
						// Message times are stored in seconds and multiplied by 1000 to get
						// milliseconds, e.g. 1700000000 becomes 1700000000000.
						timeTV.text = WelderexAppEnvApi.getDateFormat(info.message_time * 1000,"yyyy-MM-dd HH:mm:ss")
						val content = info.message_content
						val userContentTV = holder.userContentView
						userContentTV.text = content
						userContentTV.visibility = View.VISIBLE
						systemMsgLayout.visibility = View.GONE
						userMsgLayout.visibility = View.VISIBLE
					}
					// 反馈引导消息
					4 -> {
						// text is set before the appends, so a recycled row is rebuilt rather than
						// growing with each bind.
						holder.systemMsgView.let {
							it.text = getString(R.string.feedback_feedback_header1)
							val commonQuestion = SpannableString(getString(R.string.feedback_feedback_header2))
							// Every span covers the whole header2 string, from 0 to its length.
							commonQuestion.setSpan(CommonQuestionSpan(this@UserFeedBackActivity), 0, commonQuestion.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
							commonQuestion.setSpan(
								ForegroundColorSpan(Color.parseColor("#27A3FF")),
								0,
								commonQuestion.length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							commonQuestion.setSpan(BackgroundColorSpan(Color.parseColor("#FFFFFF")), 0, commonQuestion.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
							commonQuestion.setSpan(
								UnderlineSpan(),
								0,
								commonQuestion.length,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE
							)
							it.append(commonQuestion)
							it.append(getString(R.string.feedback_feedback_header5))
							// Without a movement method, a clickable span in the text would not
							// receive taps.
							it.movementMethod = LinkMovementMethod.getInstance()
						}
						timeTV.visibility = View.GONE
						userMsgLayout.visibility = View.GONE
						systemMsgLayout.visibility = View.VISIBLE
					}
					// 其它消息按系统消息显示
					else -> {
						timeTV.visibility = View.VISIBLE
						timeTV.text = WelderexAppEnvApi.getDateFormat(info.message_time * 1000, "yyyy-MM-dd HH:mm:ss")

						val systemMsgTV = holder.systemMsgView
						systemMsgTV.text = info.message_content
						systemMsgLayout.visibility = View.VISIBLE
						userMsgLayout.visibility = View.GONE
					}
				}
			}
		}

		override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
		): FeedbackViewHolder {
			// Each row holds both the user and the system sections. Binding toggles their
			// visibility because recycled views keep the state of their previous message.
			val v = LayoutInflater.from(this@UserFeedBackActivity).inflate(R.layout.item_layout_user_feedback, parent, false)
			return FeedbackViewHolder(v)
		}

		fun setNewData(msgs: MutableList<AppFeedbackInfo>?) {
			// 在列表首项添加反馈引导
			if (msgs.isNullOrEmpty() || msgs[0].message_type != 4) {
				val guideMessage = AppFeedbackInfo()
				guideMessage.message_id = 0
				guideMessage.message_type = 4
				guideMessage.message_time = WelderexAppEnvApi.getServertime() / 1000
				guideMessage.message_content = getString(R.string.feedback_feedback_header0)
				if (msgs == null) {
					messages = arrayListOf(guideMessage)
				} else {
					messages = msgs
					// Inserts into the caller's list in place, and the adapter keeps that same
					// list.
					msgs.add(DEFAULT_INDEX, guideMessage)
				}
			} else {
				messages = msgs
			}
			// Redraws every row, since the list may have been replaced entirely.
			notifyDataSetChanged()
		}
	}

	/**
	 * Looks up the child views once per inflated row, so binding does not search the layout again.
	 */
	inner class FeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val avatarView: ImageView = itemView.findViewById(R.id.iv_user_icon)
		val userContentView: TextView = itemView.findViewById(R.id.tv_user_msg_content)
		val timeView: TextView = itemView.findViewById(R.id.tv_msg_time)
		val systemMsgView: TextView = itemView.findViewById(R.id.tv_system_msg_content)
		val userMsgLayout: RelativeLayout = itemView.findViewById(R.id.rl_user_msg)
		val systemMsgLayout: RelativeLayout = itemView.findViewById(R.id.rl_system_msg)
	}

	companion object {
		/**
		 * Used both as the guide row's insert position and the scroll target, so a reload lands on
		 * the guide row.
		 */
		const val DEFAULT_INDEX: Int = 0
	}
}
