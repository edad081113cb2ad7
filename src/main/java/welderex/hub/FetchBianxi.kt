/*
 * Looks up the uwid record, posts any found result to resultLiveData, then posts false to loading.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.BianxiWordInfo

suspend fun fetchBianxi(repository: BianxiRepository, uwid: String) {
    repository.getCikuDataByUwid(BianxiWordInfo::class.java, uwid, ".bianxi", 17204)?.let {
        repository.resultLiveData?.postValue(it)
    }
    repository.loading.postValue(false)
}
