package welderex.hub

import org.json.JSONObject

/**
     * 向 cdata 写入列表获取/删除的 action 参数
     *
     * @param removeMode 是否为删除模式
     * @param cid        要删除的 cid
     */
    class ListActionBuilder(val removeMode: Boolean, val cid: String?) : (JSONObject) -> Unit {
        override fun invoke(cdata: JSONObject) {
            cdata.put("action", if (removeMode) "remove" else "getlist")
            // remove_cid is written whenever cid is non-empty, even when the action is getlist.
            if (!cid.isNullOrEmpty()) {
                cdata.put("remove_cid", cid)
            }
        }
    }
