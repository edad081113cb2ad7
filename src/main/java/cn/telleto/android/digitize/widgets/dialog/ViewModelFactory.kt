package cn.telleto.android.digitize.widgets.dialog

/**
 * ViewModel 工厂，与 welderex.hub.ViewModelFactory 为同一类
 */
typealias ViewModelFactory = welderex.hub.ViewModelFactory
