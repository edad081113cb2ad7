/*
 * Holds the values a toolbar layout binds to: colors read from app resources, a title, and a
 * progress value. It also holds the text, icon, click handler and visibility of up to three
 * right-side buttons, kept in observable fields and LiveData so changes reach the view. The
 * default back listener walks the view's context chain to find its activity and calls
 * onBackPressed. If no activity is found, it logs an error instead.
 */
package cn.telleto.android.digitize.pojo

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.log.api.WelderexLogApi

class BaseToolbarConfig {
    /**
     * 工具栏布局背景
     */
    var layoutColor = ContextCompat.getColor(
        BaseApplication.getInstance(),
        R.color.status_bar_color
    )

    /**
     * 左侧返回箭头点击事件
     */
    var backClickListener = View.OnClickListener {
        //获取context的activity
        var context = it.context
        var activity: Activity? = null
        // A view's context may be a wrapper around the activity, so baseContext is unwrapped until
        // an Activity appears; the loop stops at the first context that is not a wrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        activity?.onBackPressed() ?: WelderexLogApi.error("BaseToolbarConfig", "这儿关不掉哦！")
    }

    /**
     * 工具栏标题
     */
    var title = ObservableField<String>()
    var textColor = ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_font_toolbar_selector)

    var progress = MutableLiveData(-1f)

    /**
     * 左侧箭头图标的tint颜色，默认为灰色。
     */
    var ivBackTintColor = ContextCompat.getColor(BaseApplication.getInstance(), R.color.text_font_999999)

    /**
     * 右侧按钮1的文字、图标、点击、显隐控制
     */
    var textBtnOne: String? = null
    var textBtnOneClick: View.OnClickListener? = null
    var drawableBtnOne = MutableLiveData<Drawable>()
    var drawableBtnOneClick = MutableLiveData<View.OnClickListener>()
    var drawableBtnOneVisible = ObservableBoolean(false)

    /**
     * 右侧按钮2的文字、图标、点击、显隐控制
     */
    var textBtnTwo: String? = null
    var textBtnTwoClick: View.OnClickListener? = null
    var drawableBtnTwo = MutableLiveData<Drawable>()
    var drawableBtnTwoClick = MutableLiveData<View.OnClickListener>()
    var drawableBtnTwoVisible = ObservableBoolean(false)

    /**
     * 右侧按钮3的图标、点击、显隐控制
     */
    var drawableBtnThree = MutableLiveData<Drawable>()
    var drawableBtnThreeClick = MutableLiveData<View.OnClickListener>()
    var drawableBtnThreeVisible = ObservableBoolean(false)

    /**
     * 右侧所有按钮的Visible
     */
    var rightBtnContentVisible = ObservableBoolean(true)
}
