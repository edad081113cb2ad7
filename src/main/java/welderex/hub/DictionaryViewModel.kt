/*
 * Holds LiveData state for a dictionary reference screen and gives a helper that builds a tappable
 * pronunciation line. appendHtmlSpans appends styled HTML text, then a three-space slot that
 * carries a frame-animated sound icon. Click spans on both parts call the same header callback
 * with one shared holder of the animated span, so a tap on either part can drive the same
 * animation.
 */
package welderex.hub

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.utils.CustomTypefaceSpan
import com.welderex.framework.api.WelderexAppStringApi
import kotlin.jvm.internal.Ref

class DictionaryViewModel : BaseViewModel() {
    companion object {
        fun appendHtmlSpans(
            context: Context,
            spannableString: SpannableStringBuilder,
            textView: AppCompatTextView,
            sp: String,
            animRes: IntArray,
            header: (AnimatedFrameSpan?, Boolean) -> Unit) {
            // Styles the pronunciation text with the hei typeface at size 14 and the
            // read_search_def colour.
            val head = CustomTypefaceSpan(
                DictFontLoader.instance.loadTypeface("font/hei.ttf"),
                14F,
                ContextCompat.getColor(context, R.color.read_search_def)
            )
            // Shared holder, so both click spans and the header callback see the same animated
            // span instance.
            val animatedFrameSpan =  ValueHolder3<AnimatedFrameSpan>()
            animatedFrameSpan.value = AnimatedFrameSpan(
                FrameAnimationDrawable(animRes, SoundIconCallback(textView)))
            // Wraps header in a new function object, so both click spans end up calling the same
            // header.
            val soundSpan = RestartableClickSpan(object : (AnimatedFrameSpan?, Boolean) -> Unit {
                override fun invoke(arg1: AnimatedFrameSpan?, arg2: Boolean) = header(arg1, arg2)
            }, animatedFrameSpan)
            val audioSpan =ClickableLinkSpan(header, animatedFrameSpan)
            // An empty sp skips the text, but the sound icon is still appended.
            if (sp.isNotEmpty()) {
                // start is read before appending, so each span covers exactly the new text. A
                // length of 10 with 5 characters appended gives the range 10 to 15.
                val start = spannableString.length
                spannableString.append(WelderexAppStringApi.text2Html(sp))
                // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the span, while
                // text appended after it does not.
                spannableString.setSpan(audioSpan, start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(head, start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                //添加一个可修改的播放动画
            }
            // Runs whenever the holder has a span, and it was given one above.
            animatedFrameSpan.value?.also {
                val start = spannableString.length
                spannableString.apply {
                    // The three spaces give the animated icon span a character range to draw over
                    // and to be tapped on.
                    append("   ")
                    arrayOf(it, soundSpan).forEach {
                        setSpan(it, start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }

    val toolbarConfig = MutableLiveData<BaseToolbarConfig>(BaseToolbarConfig())
    val courseList = MutableLiveData<List<FuluCkxxInfo>>()

    val wordList = MutableLiveData<List<String>>()
    /**
     * The liveData builder reads the titles array and emits it once observers become active.
     */
    val titles = liveData<List<String>> {
        emit(BaseApplication.instance.resources.getStringArray(R.array.ckxx_titles).toList())
    }
    val loading = MutableLiveData<Boolean>(false)
    val keyword = MutableLiveData<String>()
}
