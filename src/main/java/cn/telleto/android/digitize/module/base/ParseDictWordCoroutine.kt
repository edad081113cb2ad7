package cn.telleto.android.digitize.module.base

import cn.telleto.android.digitize.pojo.DictWord

import welderex.hub.PairValue

// 输入：(key, DictWord json 文本 String) 与 Gson。
// 输出：(key, DictWord 对象)。
// 执行流程：
// 1. 拆二元组：取键与文本。
// 2. 转文本：把文本转成 DictWord。
// 3. 返回：返回拼好的二元组。
fun BaseViewModel.parseDictWord(pair: PairValue<String, String?>): PairValue<String, DictWord?> {
    // The key is kept as is; a null text makes Gson return a null word.
    return PairValue(
        pair.first,
        this.getGson().fromJson(pair.second, DictWord::class.java),
    )
}
