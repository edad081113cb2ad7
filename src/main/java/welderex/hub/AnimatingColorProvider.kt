package welderex.hub

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi

val animatingColorProvider = { WelderexAppUiApi.getCompatColor(R.color.hdb_animating_color) }
