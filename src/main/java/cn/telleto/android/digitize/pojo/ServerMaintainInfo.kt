/*
 * Holds one server maintenance notice as mutable properties, all defaulting to null; Moshi builds
 * its adapter from the JsonClass annotation, and the "maintain" key is read through it.
 */
package cn.telleto.android.digitize.pojo

import com.squareup.moshi.JsonClass

/**
 * 用于描述 服务器维护信息。包含维护时间、维护原因提示
 */
@JsonClass(generateAdapter = true)
class ServerMaintainInfo {
	var title: String? = null
	var content: String? = null
	var button: String? = null
	var action: String? = null
	/** 维护的开始时间 */
	var start: Long? = null
	/** 维护的结束时间 */
	var end: Long? = null
	var newwork: Boolean? = null
	var warningOneTime: Boolean? = null
	var warningEveryDay: Boolean? = null
	var warningContent: String? = null
}
