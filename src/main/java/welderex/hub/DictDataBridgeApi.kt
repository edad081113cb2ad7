package welderex.hub

/** 词典数据的读取入口（学习计划取书本/课程的 uwid 索引列表） */
class DictDataBridgeApi private constructor() {

    /** indexName 的 uwid 索引列表；名称为空或读取失败返回 null */
    fun readIndexList(indexName: String?, fid: String, dicType: Int): ArrayList<String>? {
        if (indexName.isNullOrEmpty()) return null
        return DictDataHelper.readIndexList(indexName, fid, dicType)
    }

    companion object {
        private val api by lazy { DictDataBridgeApi() }

        @JvmStatic
        fun getInstance(): DictDataBridgeApi = api
    }
}
