/*
 * Binds a RecyclerView chat list with two row types: 101 rows show user messages and 102 rows show
 * robot replies. Both are rendered from stored HTML, and a LinkClickSpan is laid over each link in
 * that text. Robot rows add extra views according to chatType. For types 7 and 8, each tap on the
 * more row rebuilds the item's HTML with up to four more entries and records the progress in
 * showCount. The row is then rebound if the view model's checkFreeUse returns true. The shared
 * clickListener tells rows apart by the view tag that convert sets. showContextMenu copies text,
 * or deletes the item and its stored chat record.
 */
package cn.telleto.android.digitize.module.robot.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity

import com.caverock.androidsvg.SVGImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ClickActionDispatcher
import welderex.hub.FontLoader
import welderex.hub.LinkClickSpan
import welderex.hub.RobotChatDbHelper
import welderex.hub.RobotChatLongClickListener
import welderex.hub.RobotTextUtils
import welderex.hub.SvgParser
import welderex.hub.UserChatLongClickListener
import welderex.hub.UserIconUrlInitializer

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineScope

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * The adapter starts with a null data list. The viewModel provides checkFreeUse and
 * highlightFirstChar. clickListener is one handler shared by every robot row, which reads the item
 * from the clicked view's tag.
 */
class RobotChatListAdapter(

    val viewModel: RobotViewModel,

    searchResultItemClickListener: Int,

    val clickListener: View.OnClickListener

) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    //显示用户/机器人聊天的列表，支持展开（收缩不支持）

    private val userIconUrl: String by lazy(UserIconUrlInitializer.INSTANCE)
    /**
     * Fetched from the context on the first copy and reused for every later copy.
     */
    private var clipboardManager: ClipboardManager? = null
    /**
     * Loaded once per adapter and applied to the robot text of every robot row; a null result is
     * still passed to setTypeface.
     */
    private val fontTypeface: Typeface? = FontLoader.loadTypeface("font/hei.ttf")
    var itemActionListener: ItemActionListener? = null

    /**
     * convert branches on these same two numbers, so each entity's item type must be 101 or 102 to
     * get a layout and binding.
     */
    init {
        addItemType(101, R.layout.item_robot_chat_user)
        addItemType(102, R.layout.item_robot_chat_robot)
    }

    /**
     * Runs on every bind, including the rebind after notifyItemChanged. Views are looked up by id
     * on each call, and each branch sets every view it touches because a recycled holder keeps
     * whatever the previous row left.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            101 -> {
                val userInfo = item as ChatUserInfo
                // Null or empty text hides the bubble rather than showing an empty one; the icon
                // and long-press listener are still set.
                if (!userInfo.chatTextContent.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_user_text).visibility = View.VISIBLE

                    // text2Html turns the stored markup into a Spanned and resolves img sources
                    // through RichTextImageGetter. replaceUrlSpans then lays LinkClickSpan over
                    // each link, passing the message's inputType.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_user_text).text =
                        WelderexAppStringApi.text2Html(userInfo.chatTextContent, RichTextImageGetter()
                        ).replaceUrlSpans(userInfo.inputType)
                    // Without a LinkMovementMethod, taps on spans in the text would not reach
                    // them.
                    holder.itemView.findViewById<TextView>(R.id.tv_item_user_text).movementMethod =
                        LinkMovementMethod.getInstance()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_user_text).visibility = View.GONE
                }
                WelderexAppUiApi.loadNetImage(
                    holder.itemView.findViewById<ImageView>(R.id.iv_item_user_icon),
                    userIconUrl, R.drawable.icon_user_default
                )

                // The listener receives the item, this adapter and the holder, so it can act on
                // this row's position.
                holder.itemView.findViewById<TextView>(R.id.tv_item_user_text).setOnLongClickListener(
                    UserChatLongClickListener(
                        userInfo,
                        this,
                        holder
                    )
                )
            }

            102 -> {
                val robotInfo = item as ChatRobotInfo
                if (!robotInfo.chatTextContent.isNullOrEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).text =
                        WelderexAppStringApi.text2Html(robotInfo.chatTextContent, RichTextImageGetter()
                        ).replaceUrlSpans(robotInfo.inputType)
                    holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).movementMethod =
                        LinkMovementMethod.getInstance()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).visibility = View.GONE
                }
                // Applied whether or not the text is visible, so a reused view always carries the
                // robot font.
                holder.setTypeface(
                    fontTypeface,
                    R.id.tv_item_robot_text
                )
                // Holders are recycled, so every optional section is hidden, the more label and
                // arrow reset and the text's tag and click listener cleared before the chatType
                // branch; otherwise a row would keep the visibility, label or tag of the row that
                // used the view before.
                holder.itemView.findViewById<FrameLayout>(R.id.fl_item_robot_bs).visibility = View.GONE
                holder.itemView.findViewById<RecyclerView>(R.id.rv_item_robot_list).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text).text =
                    mContext.getString(R.string.robot_more)
                holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).tag = null
                holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).setOnClickListener(null)
                // Only types 9, 7, 2 and 8 change anything here; any other chatType keeps the
                // hidden, reset state.
                when (robotInfo.chatType) {
                    9 -> {
                        // A valid type-9 reply shows the more row with its own label and no arrow,
                        // and makes the text itself clickable.
                        if (robotInfo.validData) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_more_text)
                                .setText(R.string.robot_bianxi_more)
                            // This hides the arrow on a view that other chat types reuse; the reset
                            // before the chatType branch makes it visible again for them.
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility =
                                View.GONE
                            // The tag carries the item, which is how the shared clickListener
                            // knows which reply was tapped.
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).tag =
                                robotInfo
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text)
                                .setOnClickListener(clickListener)
                            // Taps on this more row go to ClickActionDispatcher with the holder
                            // and the number 3, not to clickListener.
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener(
                                ClickActionDispatcher(
                                    holder,
                                    3
                                )
                            )
                        } else {
                            // This repeats the reset above, so an invalid type-9 reply has no text
                            // click handling.
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text).tag =
                                null
                            holder.itemView.findViewById<TextView>(R.id.tv_item_robot_text)
                                .setOnClickListener(null)
                        }
                    }

                    7 -> {
                        // itemCount is how many entries exist. With showCount 4 and 10 entries the
                        // more row stays visible; once refreshSearchResults raises showCount to 10
                        // it is hidden.
                        val itemCount = if (robotInfo.geshiList.isNullOrEmpty()) 0 else robotInfo.geshiList!!.size
                        if (robotInfo.showCount >= itemCount) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility =
                                View.VISIBLE
                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility =
                                View.VISIBLE
                        }

                        // Each tap appends up to four more entries through refreshSearchResults
                        // and rebinds the row.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).setOnClickListener {
                            refreshSearchResults(robotInfo, holder)
                        }
                    }

                    2 -> {
                        // The SVG view is hidden first, so it shows only for a non-empty
                        // svgFileString.
                        holder.itemView.findViewById<SVGImageView>(R.id.pv_item_robot_bs).visibility =
                            View.GONE
                        if (!robotInfo.svgFileString.isNullOrEmpty()) {
                            holder.itemView.findViewById<SVGImageView>(R.id.pv_item_robot_bs).visibility =
                                View.VISIBLE
                            holder.itemView.findViewById<FrameLayout>(R.id.fl_item_robot_bs).visibility =
                                View.VISIBLE
                            // Parsing runs inside runCatching, so bad SVG content is logged and
                            // the rest of the row still binds, leaving the container visible.
                            runCatching {
                                val svgContent = RobotTextUtils.getSvgContent(robotInfo.svgFileString)
                                val cv = SvgParser()
                                val inputStream = ByteArrayInputStream(svgContent.toByteArray())
                                val bill = cv.parse(inputStream)
                                holder.itemView.findViewById<SVGImageView>(R.id.pv_item_robot_bs).setSVG(bill)
                            }.exceptionOrNull()?.let {
                                WelderexLogApi.exception(logTag, it)
                            }
                            // The play button gets the item as its tag for the same shared
                            // clickListener.
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_bs_play).tag = robotInfo
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_bs_play)
                                .setOnClickListener(clickListener)
                        } else {
                            holder.itemView.findViewById<SVGImageView>(R.id.pv_item_robot_bs).visibility =
                                View.GONE
                        }
                    }

                    8 -> {
                        // Same visibility rule as type 7, counted over jielongList.
                        val itemCount = if (robotInfo.jielongList.isNullOrEmpty()) 0 else robotInfo.jielongList!!.size
                        if (robotInfo.showCount >= itemCount) {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility =
                                View.GONE
                            holder.itemView.findViewById<ImageView>(R.id.iv_item_robot_more_arrow).visibility =
                                View.VISIBLE

                        } else {
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more).visibility =
                                View.VISIBLE
                        }
                        // Each tap reveals more chain entries through refreshJielongItems.
                        holder.itemView.findViewById<LinearLayout>(R.id.ll_item_robot_more)
                            .setOnClickListener { refreshJielongItems(robotInfo, holder) }
                    }
                }
                // The long press is set on the content container of every robot row, whatever its
                // chatType.
                holder.itemView.findViewById<LinearLayout>(R.id.fl_item_robot_content)
                    .setOnLongClickListener(RobotChatLongClickListener(
                        robotInfo,
                        this,
                        holder
                    ))
            }
        }
    }

    /**
     * Rebuilds the whole HTML list from the first entry up to the new showCount, so the text grows
     * with each tap. For example, with 10 entries and a two-character searchKey, three taps show
     * 4, then 8, then all 10.
     */
    private fun refreshSearchResults(
        chatData: ChatRobotInfo?,
        holder: BaseViewHolder
    )
    {
        // When the item, list or searchKey is missing, the text is left unchanged, but the
        // checkFreeUse step below still runs.
        if (chatData != null && !chatData.geshiList.isNullOrEmpty() && !chatData.searchKey.isNullOrEmpty()) {
            val sb = java.lang.StringBuilder("<font color='#222222'>")
            // Sets how many links go on a line: 5 for a two-character key, 4 for three characters,
            // 3 otherwise.
            val lineCharCount = when (chatData.searchKey!!.length) {
                2 -> 5
                3 -> 4
                else -> 3
            }
            var count = 0
            for (item in chatData.geshiList!!) {
                // Each link's href is the entry's uwid and its label is the word, followed by an
                // em space.
                sb.append("<a href=${item.uwid}>${item.word}</a>&emsp;")
                // The stop check runs before the line-break check. With showCount 4, the loop
                // breaks at count 8 with showCount set to 8. A multiple of lineCharCount reached
                // on the breaking entry gets no trailing br.
                if (++count >= chatData.showCount + 4) {
                    chatData.showCount = count
                    break
                } else if (count % lineCharCount == 0)
                    sb.append("<br>")
            }
            // Once every entry has been rendered, showCount is set to the full size,
            // which convert reads as all shown and hides the more row.
            if (count >= chatData.geshiList!!.size)
                chatData.showCount = chatData.geshiList!!.size
            chatData.chatTextContent = sb.append("</font>").toString()

        }

        // The rebuilt text is kept in the item either way, but the row is rebound only when
        // checkFreeUse returns true. The key passed is 7 followed by the searchKey, and the scope
        // is null if the context is not a CoroutineScope.
        if (chatData != null && viewModel.checkFreeUse(
                mContext as? CoroutineScope,
                chatData.chatType,
                "7${chatData.searchKey}",
            )
        ) {
            // The updated item is written back at the holder's position, and notifyItemChanged
            // makes convert rebind it with the new showCount.
            setData(holder.layoutPosition, chatData)
            notifyItemChanged(holder.adapterPosition)
        }
    }

    /**
     * Same paging scheme as refreshSearchResults, but over jielongList. Each link uses the word
     * text as its href, and the text starts with a header line chosen by inputType.
     */
    private fun refreshJielongItems(chatData: ChatRobotInfo, holder: BaseViewHolder) {
        val inputType = chatData.inputType
        val chat = chatData.jielongList
        if (chat.isNullOrEmpty().not()) {
            val sb = java.lang.StringBuilder()
            // An inputType of 148 selects the chengyu header; any other value selects the simple
            // one.
            sb.append(
                BaseApplication.getInstance().getString(
                    if (inputType == 148) R.string.robot_jielong_content_chengyu
                    else R.string.robot_jielong_content_simple
                )
            )
            sb.append("<br>")
            var count = 0
            for (word in chatData.jielongList!!) {
                val wordDesb = RobotTextUtils.getWordText(word)
                when {
                    // Entries with no word text are skipped without being counted, so they never
                    // use up one of the four new slots.
                    wordDesb.isNullOrEmpty() -> continue
                }
                // The visible label is the word with its first character highlighted by the view
                // model; the href keeps the plain word.
                val searchWordLetter = viewModel.highlightFirstChar(wordDesb!!)
                sb.append("<a href='").append(wordDesb).append("'>").append(searchWordLetter).append("</a>&emsp;")
                // Line width here depends on each word's own length, not on the searchKey: 4 links
                // for three characters, 5 for two, 3 otherwise.
                val lineCharCount = when (wordDesb.length) {
                    3 -> 4
                    2 -> 5
                    else -> 3
                }
                if (++count % lineCharCount == 0) sb.append("<br>")

                // Unlike the search list, the br is added before this check, so a line can end
                // right at the stopping entry.
                if (count >= chatData.showCount + 4) {
                    chatData.showCount = count
                    break
                } else if (chatData.jielongList != null && count == chatData.jielongList!!.size) chatData.showCount =
                    chatData.jielongList!!.size
            }
            // Keeps showCount from going above the list size, which would otherwise be read as
            // more than everything shown.
            if (chatData.showCount >= chatData.jielongList!!.size) chatData.showCount = chatData.jielongList!!.size
            // If no entry had word text, the previous content is kept rather than replaced by the
            // bare header.
            if (count > 0) chatData.chatTextContent = sb.toString()
        }

        if (viewModel.checkFreeUse(
                mContext as? CoroutineScope,
                chatData.chatType,
                "8${chatData.searchKey}"
            )
        ) {
            setData(holder.layoutPosition, chatData)
            notifyItemChanged(holder.adapterPosition)
        }
    }

    /**
     * Resolves img sources in the HTML as drawable resource ids. A source that is not a number
     * makes toInt throw. Bounds are set to the drawable's intrinsic size, since a drawable without
     * bounds has no size to draw at.
     */
    inner class RichTextImageGetter : Html.ImageGetter {
        override fun getDrawable(source: String): Drawable? {
            val resId = source.toInt()
            val drawable = ContextCompat.getDrawable(mContext, resId)
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }
    }

    interface ItemActionListener {
        fun onItemAction(position: Int, s: String)
    }

    /**
     * Index 0 always copies. Index 1, delete, is offered only when hasFavorite is false, because
     * COPY_ITEMS has a single entry.
     */
    fun showContextMenu(position: Int, clickedText: String, hasFavorite: Boolean) {
        val builder = AlertDialog.Builder(mContext).apply {
            setItems(if (hasFavorite) COPY_ITEMS else COPY_DELETE_ITEMS) { _, which ->
                handleContextMenuClick(position, clickedText, which)
            }
        }
        builder.create().show()
    }

    private fun handleContextMenuClick(position: Int, text: String, which: Int) {
        when (which) {
            0 -> {
                if (clipboardManager == null) {
                    // Cached after the first lookup so later copies reuse the same manager.
                    clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                }
                clipboardManager?.let {
                    it.setPrimaryClip(ClipData.newPlainText("robot copy text", text))
                    WelderexAppUiApi.showToast(R.string.has_add_to_cliboard)
                }
            }

            1 -> {
                // Assumes the row's item is a RobotChatEntity. The stored record is located by the
                // current user's uid together with the item's searchKey, chatType and inputType.
                val entity = getItem(position) as RobotChatEntity
                if (!entity.searchKey.isNullOrEmpty()) {
                    val searchKey = entity.searchKey!!
                    val chatType = entity.chatType
                    val inputType = entity.inputType
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    // Locking on RobotChatDbHelper runs this read-then-write as one step with
                    // respect to other code holding the same lock.
                    synchronized(RobotChatDbHelper) {
                        var database: SQLiteDatabase? = null
                        var cursor: Cursor? = null
                        try {
                            database = BaseApplication.getInstance().getDatabase(true)
                            if (database != null) {
                                cursor = database.rawQuery(
                                    "select state from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                    arrayOf(uid, searchKey, chatType.toString(), inputType.toString())
                                )
                            }
                            // Reads state from the first matching row. -1 means there is no
                            // record, or no database was available.
                            val state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor!!.moveToFirst()
                                cursor.getInt(0)
                            } else {
                                -1
                            }
                            // The cursor is closed before the write transaction starts.
                            WelderexAppDBApi.closeCursor(cursor)
                            database?.beginTransaction()
                            //记录存在且state不为1时把state改为3，否则删除记录
                            if (state >= 0 && state != 1) {
                                database?.execSQL(
                                    "update table_robot_chat_info set state=? where uid=? and searchKey=? and chatType=? and inputType=?",
                                    arrayOf<Any>(3, uid, searchKey, chatType, inputType)
                                )
                            } else {
                                database?.execSQL(
                                    "delete from table_robot_chat_info where uid=? and searchKey=? and chatType=? and inputType=?;",
                                    arrayOf(uid, searchKey, chatType.toString(), inputType.toString())
                                )
                            }
                            database?.setTransactionSuccessful()
                        } catch (e: Exception) {
                            WelderexLogApi.exception(RobotChatDbHelper.tag, e)
                        } finally {
                            // Placed in finally so it is reached whether the statements succeed or
                            // throw; on failure the exception is only logged.
                            WelderexAppDBApi.commitTransaction(database)
                        }
                    }
                }
                // The item leaves the list even when searchKey is empty or the database work
                // failed.
                remove(position)
            }
        }
    }

    /**
     * Copies the text into a builder and adds a LinkClickSpan over the exact range and flags of
     * each URLSpan. The original URLSpan is not removed, so both spans cover the link.
     */
    private fun Spanned.replaceUrlSpans(inputType: Int): SpannableStringBuilder =
        SpannableStringBuilder(this).run {
            getSpans(0, this@replaceUrlSpans.length, URLSpan::class.java).forEach { span ->
                val start = getSpanStart(span)
                val end = getSpanEnd(span)
                val flags = getSpanFlags(span)
                setSpan(
                    LinkClickSpan(span, this@RobotChatListAdapter, inputType),
                    start,
                    end,
                    flags
                )
            }
            this
        }

    companion object {
        val logTag by lazy {
            "RobotChatListAdapter"
        }

        /**
         * handleContextMenuClick reads these by index: 0 copies and 1 deletes. COPY_ITEMS holds
         * only the first entry.
         */
        private val COPY_DELETE_ITEMS = arrayOf<CharSequence>("\u590d\u5236", "\u5220\u9664")
        private val COPY_ITEMS = arrayOf<CharSequence>("\u590d\u5236")
    }
}
