/*
 * Plain view model class for the app module that adds nothing to BaseViewModel.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel

class BaseAppViewModel: BaseViewModel()
