// Views of layout fragment_image_guide by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_image_guide

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.viewpagerindicator.CirclePageIndicator

val Fragment.indicator: CirclePageIndicator get() = requireView().findViewById(R.id.indicator)
val Fragment.viewpager: ViewPager get() = requireView().findViewById(R.id.viewpager)
