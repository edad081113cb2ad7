/*
 * Holds an svg string and its md5 string on top of AppBaseRequestBean.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

class SvgDataBean : AppBaseRequestBean() {
    var md5 :String?=null
    var svg :String?=null
}
