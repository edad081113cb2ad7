package welderex.hub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** 以无参构造创建 ViewModel 的工厂 */
class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getDeclaredConstructor().newInstance()
}

/** 扫描页（TextScanViewModel）的 ViewModel 工厂 */
typealias ScanViewModelFactory = ViewModelFactory

/** 学习页（StudyViewModel）的 ViewModel 工厂 */
typealias StudyViewModelFactory = ViewModelFactory

/** 文字识别页的 ViewModel 工厂 */
typealias ScanProviderFactory = ViewModelFactory

/** 查词页（WordSearchViewModel）的 ViewModel 工厂 */
typealias ObservableStateValue = ViewModelFactory

/** 复习页的 ViewModel 工厂 */
typealias MemorizeViewModelFactory = ViewModelFactory

/** 复习页共用（activity 范围）的 ViewModel 工厂 */
typealias SharedViewModelFactory = ViewModelFactory
