package welderex.hub

import kotlin.reflect.KProperty

/**
 * 以 json 文本保存的配置项（type 0）：服务器下发的值优先，未下发时用 defaultJson（如 assets 中的默认 json）。
 */
class JsonObjDelegate(val key: String, val defaultJson: String) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any = PreferenceDelegate.read(0, defaultJson, key)
}
