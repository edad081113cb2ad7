/*
 * Extends BaseRequestBean with is_ext, false by default, and limited_list, null until assigned.
 */
package cn.telleto.android.digitize.pojo

/**
 *    免费权限的实体对象
 */

class LimitBean : BaseRequestBean() {
    var is_ext = false
    var limited_list: LimitListInfo? = null
}
