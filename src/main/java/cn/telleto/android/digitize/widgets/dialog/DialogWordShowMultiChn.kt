/*
 * A dialog fragment that lists dictionary entries for the ids passed under "extra_uwids". onCreate
 * reads the ids, initVmViews builds the list and its adapter, and bindData sets the header and
 * no-result views and hands the ids to the adapter. For each row, the adapter looks the entry up
 * through the view model and fills in the text, the sound button and the favourite button. Rows
 * share a position-to-word map so that a row can hide a headword that repeats the one in the row
 * above it. bindData only fills the list if initVmViews has already set the adapter.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBinding
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBinding
import cn.telleto.android.digitize.module.base.BaseViewBindingAdapter
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.base.VBBaseViewHolder
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.ApiClient
import welderex.hub.DensityUtils
import welderex.hub.DeviceUtils
import welderex.hub.FontManager
import welderex.hub.ListDividerDecoration
import welderex.hub.TextConverter
import welderex.hub.WordClickListener
import welderex.hub.WordCollectClickListener
import welderex.hub.WordItemClickListener2

class DialogWordShowMultiChn : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogWordShowChnBinding>(),
  View.OnClickListener {


  /**
   * Set in onCreate; it stays null when there are no arguments or no "extra_uwids" list, and then
   * bindData changes nothing.
   */
  private var uwids: ArrayList<String>? = null
  @JvmField internal var adapter: WordAdapter? = null
  /**
   * Maps an adapter layout position to the headword bound there; convert writes it only when a
   * lookup succeeds, and nothing here removes entries.
   */
  private val wordsByPosition = SparseArray<String?>()

  init {
    WelderexAppEnvApi.getGtypeId()
  }

  override fun initVmData() {

  }

  /**
   * On a pad the width is half the screen, e.g. 1600px gives 800; elsewhere it is the full width,
   * and the height is always 300dp converted to pixels.
   */
  override fun getWindowParams(): Triple<Int, Int, Float>? {
    val primaryWidth = resources.displayMetrics.widthPixels
    val width = if (DeviceUtils.isPad(BaseApplication.context)) {
      (primaryWidth * 0.5).toInt()
    } else {
      primaryWidth
    }

    val height: Int = DensityUtils.Display2.dpToPx(context, 300f)
    return Triple(width, height, 0.7F)
  }

  override fun getVmLayoutId(): Int {
    return R.layout.layout_dialog_word_show_chn
  }

  /**
   * A non-empty list hides the no-result text and both headers, while an empty list shows the
   * no-result text and the phrase header.
   */
  override fun bindData() {
    arguments?.getString("extra_dtype")
    uwids?.run {
      if (isNotEmpty()) {
        binding.tvNoResult.visibility = View.GONE

        binding.tvNoResult.setOnClickListener(null)
        binding.includeWordHeader.llHeaderWord.visibility = View.GONE
        binding.includePhraseHeader.llHeaderPhrase.visibility = View.GONE
      } else {
        binding.tvNoResult.visibility = View.VISIBLE
        binding.includeWordHeader.llHeaderWord.visibility = View.GONE
        binding.includePhraseHeader.llHeaderPhrase.visibility = View.VISIBLE
      }


      // Called for an empty list too, so the adapter then shows zero rows.
      adapter?.setNewData(this)


    }
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }

  /**
   * The ids are read before super.onCreate so they are already set when the base class starts its
   * setup.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    if (arguments != null) {
      uwids = arguments?.getStringArrayList("extra_uwids")
    }
    super.onCreate(savedInstanceState)
  }

  /**
   * The dialog closes whenever the fragment pauses, so it does not remain after the user leaves
   * the screen.
   */
  override fun onPause() {
    super.onPause()
    dismiss()
  }

  override fun initVmViews() {
    dialog?.setCanceledOnTouchOutside(true)
    arguments?.getString("extra_dtype")

    binding.run {
      fabClose.setOnClickListener(this@DialogWordShowMultiChn)

      recycleView.layoutManager = LinearLayoutManager(context)
      adapter = WordAdapter().also { recycleView.adapter = it }

      recycleView.addItemDecoration(
        ListDividerDecoration(
          requireContext()
        )
      )

      // FontManager.getInstance() is asserted non-null, so a null instance throws here.
      includeWordHeader.tvWord.typeface =
        FontManager.getInstance()!!.loadTypeface("font/oxford_learnerdict.ttf")

      includePhraseHeader.tvParse.typeface =
        FontManager.getInstance()!!.loadTypeface("font/oxford_learnerdict.ttf")

      adapter?.setOnItemClickListener(WordItemClickListener2(this@DialogWordShowMultiChn, 1))
    }

  }

  /**
   * Any exception from the normal show takes the fallback path, and a state-loss commit may be
   * dropped if the activity state is later restored.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      super.show(manager, tag)
    } catch (exception: java.lang.Exception) {
      // Fall back to a state-loss commit when the regular show is not allowed
      val ft: FragmentTransaction = manager.beginTransaction()
      ft.add(this, tag)
      ft.commitAllowingStateLoss()
    }
  }


  /**
   * An inner class, so it can reach the fragment's viewModel and the shared wordsByPosition map.
   */
  internal inner class WordAdapter :
    BaseViewBindingAdapter<String, ItemLayoutWordShowMultiChnBinding>(ItemLayoutWordShowMultiChnBinding::inflate) {
    override fun convert(helper: BaseViewHolder, item: String?) {

      helper as VBBaseViewHolder<ItemLayoutWordShowMultiChnBinding>
      val uwid = item as String

      val dictWord: DictWord? = viewModel.getDictWordByUwid(uwid)

      if (dictWord == null) {
        // A failed lookup shows only the row position (e.g. "3") in the pinyin view, clears the
        // other text and removes the click handlers so a recycled view keeps none from an earlier
        // entry.
        helper.setText(R.id.tv_pinyin, "" + helper.layoutPosition)
        helper.setText(R.id.tv_def, "")
        helper.setText(R.id.tv_fanti, "")
        (helper.binding as ItemLayoutWordShowMultiChnBinding).run {
          tvWord.text = ""
          playSound.setOnClickListener(null)
          ivCollect.setOnClickListener(null)
        }
        return
      }
      // The word is stored before the comparison below so that the next row can read it.
      wordsByPosition.put(helper.layoutPosition, dictWord.word)
      helper.setTypeface(
        R.id.tv_word,
        FontManager.getInstance()!!
          .loadTypeface("font/hei.ttf")
      )
      helper.setTypeface(
        R.id.tv_pinyin,
        FontManager.getInstance()!!
          .loadTypeface("font/hei.ttf")
      )

      helper.setTypeface(
        R.id.tv_fanti,
        FontManager.getInstance()!!
          .loadTypeface("font/hei.ttf")
      )


      helper.setTypeface(
        R.id.tv_def,
        FontManager.getInstance()!!
          .loadTypeface("font/hei.ttf")
      )

      val binding = helper.binding as ItemLayoutWordShowMultiChnBinding
      binding.tvWord.text = TextConverter.KeyEncoder.convertWord(dictWord.word)

      // The index is clamped to 0, so position 0 reads its own entry, but the layoutPosition > 0
      // check keeps its headword visible; if rows 0 and 1 both hold "X", row 1 reads "X" at index
      // 0 and hides its headword.
      val previousPos: Int = helper.layoutPosition - 1

      val lastWord = wordsByPosition.get(

        if (previousPos < 0) {
          0
        } else {
          previousPos
        }
      )


      // Hide the headword when it repeats the previous item's word
      if (helper.layoutPosition > 0 && lastWord == dictWord.word) {
        binding.tvWord.visibility = View.GONE
      } else {

        binding.tvWord.visibility = View.VISIBLE
      }
      // info.pinyin is preferred, then the entry's own pinyin, then an empty string.
      val pinyin = dictWord.info?.pinyin ?: dictWord.pinyin ?: ""
      helper.setText(R.id.tv_pinyin, pinyin)
      // A known type replaces the pinyin text with its label; for example, "shi" shows 诗 instead
      // of the pinyin.
      val show = when (dictWord.type) {
        "ci" -> "词"
        "fu" -> "赋"
        "qu" -> "曲"
        "shi" -> "诗"
        else -> null
      }
      if (show != null) {
        helper.setText(R.id.tv_pinyin, show)
      }

      val def = TextConverter.KeyEncoder.convertDef(dictWord.def)

      helper.setText(R.id.tv_def, WelderexAppStringApi.text2Html(def ?: ""))

      helper.setText(
        R.id.tv_fanti,
        WelderexAppStringApi.text2Html(dictWord.info?.fanyi ?: "")
      )
      // The translation line is shown only when fanyi has text.
      helper.setGone(
        R.id.tv_fanti,
        !dictWord.info?.fanyi.isNullOrEmpty()
      )
      binding.ivCollect.setImageResource(
        if (ApiClient.helper.isCollected(uwid)) {
          R.drawable.ic_favorite_state_1
        } else {
          R.drawable.ic_favorite_state_0
        }
      )
      // The sound button is shown only when the entry has a pron value.
      if (dictWord.pron.isNullOrEmpty()) {
        helper.setGone(R.id.play_sound, false)
      } else {
        helper.setGone(R.id.play_sound, true)
      }

      // Both listeners are set again on every bind, so a recycled view always acts on its current
      // entry.
      binding.playSound.setOnClickListener(
        WordClickListener(1, helper, dictWord, this@DialogWordShowMultiChn)
      )


      binding.ivCollect.setOnClickListener(
        WordCollectClickListener(dictWord, helper, this@DialogWordShowMultiChn)
      )

    }


  }

  companion object {

    private val TAG by lazy { "DialogWordShowMultiChn" }
  }

}
