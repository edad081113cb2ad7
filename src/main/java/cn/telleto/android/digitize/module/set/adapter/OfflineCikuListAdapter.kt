/*
 * Binds each CikuPackageInfo row of the offline dictionary-package list, turning its integer
 * status into a set of visible views, texts, icons and a progress bar. The download button and the
 * cancel area share one click listener, and the info area and arrow share another. Each of these
 * views stores the holder's adapter position in its tag, so the shared listener can find the row
 * that was tapped. Statuses 1, 2 and 6 read isExpand to choose whether the cancel area shows and
 * which way the arrow points. The other statuses reset it to false. convertPayloads handles
 * partial refreshes and always draws the downloading look.
 */
package cn.telleto.android.digitize.module.set.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.set.ui.OffLineCikuDownLoadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.CikuPackageInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @param data 列表数据
 * @param expandClickListener 展开和收缩监听器
 * @param downLoadStateListener 下载状态监听器
 */
class OfflineCikuListAdapter(data: ArrayList<Any>?,
                             expandClickListener: OffLineCikuDownLoadActivity,
                             downLoadStateListener: OffLineCikuDownLoadActivity) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_offline_download_item, data) {
    /**
     * The activity is typed as OffLineCikuDownLoadActivity but stored as a View.OnClickListener,
     * so that activity must implement the interface; the same object may be passed for both
     * parameters.
     */
    private val expandListener: View.OnClickListener = expandClickListener
    private val downloadStateListener: View.OnClickListener = downLoadStateListener
    /**
     * Every item is cast to CikuPackageInfo, so any other item type in the data list throws
     * ClassCastException here.
     */
    override fun convert(helper: BaseViewHolder, item: Any) {

        //转换为详细信息
       val info =  item as CikuPackageInfo
        //当前的词典名称
        val name = info.info.word
        // The summary field fills the package_notice view, not package_size_tv, which gets
        // totalSize in some statuses below.
        val size = info.info.summary
        //初始化名称和说明
        helper.setText(R.id.package_name, name)
                .setText(R.id.package_notice, size)
        val downloadIcon = helper.itemView.findViewById<LinearLayout>(R.id.package_download_layout)
        downloadIcon.setOnClickListener(downloadStateListener)
        // The listener reads the tag back as the row position. It is rewritten on every bind
        // because recycled holders move between positions.
        downloadIcon.tag = helper.adapterPosition
        val expandIcon = helper.itemView.findViewById<LinearLayout>(R.id.package_info_layout)
        expandIcon.setOnClickListener(expandListener)
        expandIcon.tag = helper.adapterPosition
        val expandImageView = helper.itemView.findViewById<ImageView>(R.id.arrow_iv)
        expandImageView.setOnClickListener(expandListener)
        expandImageView.tag = helper.adapterPosition
        val cancleLayout = helper.itemView.findViewById<RelativeLayout>(R.id.cancel_layout)
        val statusTv = helper.itemView.findViewById<TextView>(R.id.package_state)
        // The red colour is reset on every bind because a recycled holder may still carry the
        // installed colour set in status 4.
        statusTv.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.main_red))

        // Cancel taps go to the download-state listener, so that listener must tell the download
        // button from the cancel area by view id. Status values outside 0–6 match no branch below,
        // so only this common setup applies and the other views keep whatever a recycled holder
        // last showed.
        cancleLayout.setOnClickListener(downloadStateListener)
        cancleLayout.tag = helper.adapterPosition
        //每一种状态显示不同的效果
        when (info.status) {
            // 未下载
            0 -> {
                // Not downloaded: collapses the row, shows the full size and a download action,
                // and hides the progress area, arrow and cancel area.
                info.isExpand = false
                helper.setText(R.id.package_name, name)
                        .setText(R.id.package_size_tv, info.totalSize)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setGone(R.id.tv_download_state, true)
                        .setText(R.id.package_state, R.string.package_not_download)
                        .setText(R.id.tv_download_state, R.string.down_load_rightnow)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_setup_download)
                        .setGone(R.id.download_info_layout, true)
                        .setGone(R.id.download_progress_layout, false)
                        .setGone(R.id.arrow_iv, false)
                        .setGone(R.id.cancel_layout, false)
            }
            // 下载中
            1 -> {
                // Downloading: shows "done/total" where an empty or literal "null" progressName
                // counts as 0KB. For example, progressName "" and totalSize "12MB" give
                // "0KB/12MB". The cancel area shows only while the row is expanded.
                helper.setText(R.id.tv_download_state, R.string.ciku_stop)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_delete_close_cancel)
                        .setText(R.id.package_download_size_tv, "${if (TextUtils.isEmpty(info.progressName) || info.progressName== "null") "0KB" else info.progressName}" + "/" + info.totalSize)
                        .setGone(R.id.download_info_layout, false)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setGone(R.id.tv_download_state, true)
                        .setGone(R.id.download_progress_layout, true)
                        .setGone(R.id.arrow_iv, true)
                        .setGone(R.id.cancel_layout, info.isExpand)
                // info.progress is passed unchanged as the progress bar value.
                helper.setProgress(R.id.download_progress, info.progress)
                //选中项的状态改变
                if (info.isExpand) {
                    // A down arrow marks an expanded row and an up arrow a collapsed one; the same
                    // rule repeats in statuses 2 and 6 and in convertPayloads.
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_down_24dp)
                } else {
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_up_24dp)
                }
            }
            // 暂停
            2 -> {
                // Paused: the size text is a fixed "0KB" with no total, and the bar is forced to 0
                // whatever info.progress holds.
                helper.setText(R.id.tv_download_state, R.string.ciku_pause)
                        .setGone(R.id.tv_download_state, true)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_setup_play)
                        .setText(R.id.package_download_size_tv, "0KB")
                        .setGone(R.id.download_info_layout, false)
                        .setGone(R.id.download_progress_layout, true)
                        .setGone(R.id.arrow_iv, true)
                        .setGone(R.id.cancel_layout, info.isExpand)
                helper.setProgress(R.id.download_progress, 0)
                //选中项的状态改变
                if (info.isExpand) {
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_down_24dp)
                } else {
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_up_24dp)
                }
            }
            // 已下载，待安装
            3 -> {
                // Downloaded but not installed: collapses the row and offers an install action in
                // place of the progress area.
                info.isExpand = false
                helper.setText(R.id.package_state, R.string.package_has_download)
                        .setText(R.id.tv_download_state, R.string.click_install)
                        .setText(R.id.package_size_tv, info.totalSize)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setGone(R.id.tv_download_state, true)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_setup_install)
                        .setGone(R.id.download_info_layout, true)
                        .setGone(R.id.download_progress_layout, false)
                        .setGone(R.id.arrow_iv, false)
                        .setGone(R.id.cancel_layout, false)
            }
            // 已安装
            4 -> {
                //设置已经安装的颜色
                info.isExpand = false
                // Installed: this is the only status that replaces the red status colour. It also
                // hides the action icon and text, so the row offers no action.
                statusTv.setTextColor(ContextCompat.getColor(helper.itemView.context, R.color.font_color_main))
                helper.setText(R.id.package_state, R.string.package_has_download)
                        .setText(R.id.package_size_tv, info.totalSize)
                        .setGone(R.id.ic_ciku_state_iv, false)
                        .setGone(R.id.tv_download_state, false)
                        .setGone(R.id.download_info_layout, true)
                        .setGone(R.id.download_progress_layout, false)
                        .setGone(R.id.arrow_iv, false)
                        .setGone(R.id.cancel_layout, false)
            }
            // 可更新
            5 -> {
                // Update available: laid out like status 0, with update texts and icon.
                info.isExpand = false
                helper.setText(R.id.package_name, name)
                        .setText(R.id.package_size_tv, info.totalSize)
                        .setGone(R.id.tv_download_state, true)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setText(R.id.package_state, R.string.package_update)
                        .setText(R.id.tv_download_state, R.string.update_down_load_rightnow)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_setup_update)
                        .setGone(R.id.download_info_layout, true)
                        .setGone(R.id.download_progress_layout, false)
                        .setGone(R.id.arrow_iv, false)
                        .setGone(R.id.cancel_layout, false)
            }
            // 等待下载
            6 -> {
                // Waiting to download: same layout and progress text as status 1, but with the
                // wait text and pause icon.
                helper.setText(R.id.tv_download_state, R.string.ciku_wait_down)
                        .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_setup_pause)
                        .setText(R.id.package_download_size_tv, "${if (TextUtils.isEmpty(info.progressName) || info.progressName== "null") "0KB" else info.progressName}" + "/" + info.totalSize)
                        .setGone(R.id.download_info_layout, false)
                        .setGone(R.id.ic_ciku_state_iv, true)
                        .setGone(R.id.tv_download_state, true)
                        .setGone(R.id.download_progress_layout, true)
                        .setGone(R.id.arrow_iv, true)
                        .setGone(R.id.cancel_layout, info.isExpand)
                helper.setProgress(R.id.download_progress, info.progress)
                //选中项的状态改变
                if (info.isExpand) {
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_down_24dp)
                } else {
                    helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_up_24dp)
                }
            }
        }
    }

    /**
     * Partial refreshes land here. Whatever info.status holds, the row is redrawn in the
     * downloading layout, so a payload notification on a row in another status shows it as
     * downloading.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
        val info =  item as CikuPackageInfo
        super.convertPayloads(helper, info, payloads)
        //设置正在下载的状态
        helper.setText(R.id.tv_download_state, R.string.ciku_stop)
                .setImageResource(R.id.ic_ciku_state_iv, R.drawable.ic_delete_close_cancel)
                .setText(R.id.package_download_size_tv, "${if (TextUtils.isEmpty(info.progressName) || info.progressName== "null") "0KB" else info.progressName}" + "/" + info.totalSize)
                .setGone(R.id.download_info_layout, false)
                .setGone(R.id.ic_ciku_state_iv, true)
                .setGone(R.id.tv_download_state, true)
                .setGone(R.id.download_progress_layout, true)
                .setGone(R.id.arrow_iv, true)
                .setGone(R.id.cancel_layout, info.isExpand)
        // Updates only the bar and texts, which lets progress ticks refresh without a full rebind
        // of the row.
        helper.setProgress(R.id.download_progress, info.progress)
        //选中项的状态改变
        if (info.isExpand) {
            helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_down_24dp)
        } else {
            helper.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_drop_up_24dp)
        }
    }
}
