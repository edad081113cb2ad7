/*
 * Binds scanned QR results into a two-type list: type 1 rows show a header key, and type 2 rows
 * look up a dictionary word by uwid through TextScanViewModel. Body rows then show its 字级, 部首, 笔画
 * and 结构 lines plus pronounce, svg and fallibility icons. A found word is stored on the body item,
 * so later binds of that item skip the lookup. Tap handlers receive this adapter and the entity,
 * and the QrItemClickListener given at construction is kept as a public property.
 */
package cn.telleto.android.digitize.module.camera.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontLoader
import welderex.hub.ItemClickHandler4
import welderex.hub.PronounceClickListener
import welderex.hub.ScanWordClickListener
import welderex.hub.SvgClickListener
import welderex.hub.TextScanViewModel

@StabilityInferred(parameters = 0)
class BookScanWordListAdapter(val viewModel: TextScanViewModel, val qrItemOnclickListener: QrItemClickListener)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Entities must report 1 for headers and 2 for bodies through getItemType, since convert casts
     * by these same numbers.
     */
    init {
        addItemType(1, R.layout.item_qr_code_list_header)
        addItemType(2, R.layout.item_qr_code_list_body)
    }

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tv_pinyin, (entity as QrCodeResultHeaderInfo).key)
            }
            2 -> {
                val bodyInfo = entity as QrCodeResultBodyInfo
                // A body without a uwid, or whose word cannot be found, returns early and shows
                // only its own key, with nothing left from the item a recycled row showed before.
                holder.setText(R.id.tv_key, bodyInfo.key).setGone(R.id.tv_ziji, false).setGone(R.id.tv_bushou, false)
                    .setGone(R.id.tv_bihua, false).setGone(R.id.tv_jiegou, false).setGone(R.id.tv_play_sound, false)
                    .setGone(R.id.tv_svg_play, false).setGone(R.id.tv_qr_fallibility, false)
                holder.itemView.findViewById<View>(R.id.tv_key).setOnClickListener(null)
                if (bodyInfo.uwid.isNullOrEmpty()) return
                if (bodyInfo.dictWord == null) {
                    // A successful lookup is cached on the item; a null result is looked up again
                    // on the next bind.
                    bodyInfo.dictWord = viewModel.getDictWordByUwid(bodyInfo.uwid)
                }
                if (bodyInfo.dictWord == null) return

                val key = holder.itemView.findViewById<TextView>(R.id.tv_key)
                // Once the lookup succeeds the row shows the dictionary's word rather than the
                // scanned key.
                key.text = bodyInfo.dictWord!!.word
                key.setOnClickListener(ItemClickHandler4(0, entity, this))

                // 字级、部首、笔画、结构，缺失时为空串
                val hasInfo = bodyInfo.dictWord!!.info != null
                // Each of the four fields ends up as an empty string when info is null or the
                // field is empty, which hides its row below.
                val info_ziji = if (hasInfo && TextUtils.isEmpty(bodyInfo.dictWord!!.info!!.ziji).not()) bodyInfo.dictWord!!.info!!.ziji else if (hasInfo) "" else ""
                val info_bushou = if (hasInfo && TextUtils.isEmpty(bodyInfo.dictWord!!.info!!.bushou)
                        .not()
                ) bodyInfo.dictWord!!.info!!.bushou else if (hasInfo) "" else ""
                val info_bihua = if (hasInfo && TextUtils.isEmpty(bodyInfo.dictWord!!.info!!.bihua)
                        .not()
                ) bodyInfo.dictWord!!.info!!.bihua else if (hasInfo) "" else ""
                val info_jiegou = if (hasInfo && TextUtils.isEmpty(bodyInfo.dictWord!!.info!!.jiegou)
                        .not()
                ) bodyInfo.dictWord!!.info!!.jiegou else if (hasInfo) "" else ""
                // setGone shows the view when the flag is true, so only non-empty fields are
                // visible.
                holder.setGone(R.id.tv_ziji, TextUtils.isEmpty(info_ziji).not())
                holder.setGone(R.id.tv_bushou, TextUtils.isEmpty(info_bushou).not())
                holder.setGone(R.id.tv_bihua, TextUtils.isEmpty(info_bihua).not())
                holder.setGone(R.id.tv_jiegou, TextUtils.isEmpty(info_jiegou).not())
                // Each field is formatted into its prefix string resource and then passed through
                // text2Html.
                holder.setText(R.id.tv_ziji, WelderexAppStringApi.text2Html(this.mContext.getString(R.string.def_text_level_pre, info_ziji)))
                holder.setText(R.id.tv_bushou, WelderexAppStringApi.text2Html(this.mContext.getString(R.string.def_text_bs_pre, info_bushou)))
                holder.setText(R.id.tv_bihua, WelderexAppStringApi.text2Html(this.mContext.getString(R.string.def_text_bh_pre, info_bihua)))
                holder.setText(R.id.tv_jiegou, WelderexAppStringApi.text2Html(this.mContext.getString(R.string.def_text_struct_pre, info_jiegou)))

                // Without pingfen both the svg and fallibility icons stay hidden.
                val hasPfVal = bodyInfo.dictWord!!.pingfen != null

                val pronounceIv = holder.itemView.findViewById<ImageView>(R.id.tv_play_sound)
                val svgIv = holder.itemView.findViewById<ImageView>(R.id.tv_svg_play)
                val fallibilityIv = holder.itemView.findViewById<ImageView>(R.id.tv_qr_fallibility)

                // For example, a word with pron present, shuxie null and a non-empty yicuo shows
                // the pronounce and fallibility icons but hides the svg one.
                pronounceIv.visibility = if (bodyInfo.dictWord?.pron.isNullOrEmpty()) View.GONE else View.VISIBLE
                svgIv.visibility = if (hasPfVal && bodyInfo.dictWord?.pingfen?.shuxie != null) View.VISIBLE else View.GONE
                fallibilityIv.visibility = if (hasPfVal && bodyInfo.dictWord?.pingfen?.yicuo.isNullOrEmpty()
                        .not()
                ) View.VISIBLE else View.GONE

                // Listeners are set on every bind so a recycled row never calls back with the
                // entity it showed before.
                pronounceIv.setOnClickListener(PronounceClickListener(pronounceIv, this, entity))
                svgIv.setOnClickListener(SvgClickListener(svgIv, this, entity))
                fallibilityIv.setOnClickListener(ScanWordClickListener(fallibilityIv, this, entity))

                // The font is applied on every bind of a body row, to the key and all four info
                // views.
                holder.setTypeface(FontLoader.load("font/song.ttf"), R.id.tv_key, R.id.tv_ziji, R.id.tv_bushou, R.id.tv_jiegou, R.id.tv_bihua)
            }
            else -> { }
        }
    }

    /**
     * Callbacks for word taps, pronunciation, svg playback and fallibility taps; this class itself
     * calls none of them.
     */
    interface QrItemClickListener {
        fun onWordClick(view: View, word: String)
        fun onPronounceWord(word: String)
        fun onSvgPlayClick(view: View)
        fun onFallibilityClick(view: View)
    }
}
