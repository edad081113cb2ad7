/*
 * Validates a scanned QR code URL with the collection service, parses the returned data and
 * publishes the outcome through the SearchController's LiveData fields. The checks produce a
 * Result. A blank URL, a null check result, empty data or a code type that does not match the
 * target collection type all become failures, and a caught exception becomes one as well. On
 * success it may create a missing collection folder. For type 5 it then resolves each word through
 * fetchWord, and for other types it passes the word list to SearchController.buildWordIndex. Every
 * update uses postValue, so the function can run off the main thread.
 */
package welderex.hub

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.QrCodeProcessResult
import com.welderex.log.api.WelderexLogApi

/**
 * 处理二维码扫描结果（协程版本）
 */
internal suspend fun QrCodeProcessCoroutine(
    viewModel: SearchController,
    type: Int,
    currentLocalWordBookID: Int,
    qrUrl: String?
) {
    // Loading is switched on first; the failure path, the missing-ID early return and the type 5
    // branch each switch it off again.
    viewModel.loading.postValue(true)
    // 重置UI状态
    val collectionFolder = DBCollectionApi.getCollectionByFid(type, currentLocalWordBookID)
    // Resets the shown name, selection and count to the target folder; a missing folder posts a
    // null name, and wordCount receives the collection type.
    viewModel.lastQuery.postValue(collectionFolder?.name)
    viewModel.selectedIndex.postValue(currentLocalWordBookID)
    viewModel.wordCount.postValue(type)

    // A null URL becomes empty so that it fails the blank check below.
    val targetUrl = qrUrl ?: ""

    // 1. 校验二维码URL
    val processResult: Result<QrCodeProcessResult> = if (targetUrl.isBlank()) {
        WelderexLogApi.dLog("二维码URL为空")
        Result.failure(IllegalArgumentException("二维码URL不能为空"))
    } else {
        try {
            WelderexLogApi.dLog("开始校验二维码URL: $targetUrl")
            val checkResult = CollectionRequestApi.checkQrCodeUrl(targetUrl)
            if (checkResult == null) {
                // This failure has no message, so onFailure logs a null message for it.
                Result.failure(Throwable())
            } else {
                val qrType = checkResult.first
                val jsonData = checkResult.second
                WelderexLogApi.dLog("二维码校验结果: type=$qrType, data=$jsonData")

                // 2. 处理二维码数据
                if (jsonData == null || jsonData.length() == 0) {
                    WelderexLogApi.dLog("二维码校验返回的data为空")
                    Result.failure(IllegalStateException("二维码数据为空"))
                } else if (qrType == "pc") {
                    // 3. PC类型处理
                    if (type == 1) {
                        viewModel.parsePcQrCode(jsonData)
                    } else {
                        Result.failure(IllegalStateException("收藏夹类型错误！$type,目标类型:PC"))
                    }
                } else {
                    // 其他类型需与目标收藏夹类型一致
                    val actualType = DBCollectionApi.getTypeByCollectionName(qrType)
                    if (actualType != type) {
                        Result.failure(IllegalStateException("收藏夹类型错误！$actualType,目标类型:$type"))
                    } else {
                        SearchController.parseScbQrCode(jsonData)
                    }
                }
            }
        } catch (e: Exception) {
            // Only a fixed text is logged here; the exception's own message is logged again by
            // onFailure.
            WelderexLogApi.error(WordDefinitionHelper.tag, "校验二维码并处理单词失败")
            Result.failure(e)
        }
    }

    processResult.fold(
        onSuccess = { result ->
            viewModel.enabled.postValue(true)
            WelderexLogApi.dLog("处理二维码成功，返回单词数: ${result.words.size}")
            WelderexLogApi.dLog("处理二维码成功，返回scbName: ${result.scbName}")
            val scbName = result.scbName
            // 如果是scb且当前没有收藏夹，需要新建收藏夹，重名时在名称后追加*
            if (scbName != null && collectionFolder == null) {
                // A folder is created only when the code supplied a name and the target folder did
                // not exist. A null from addCollectionFid leads to a retry with a star appended,
                // e.g. "Words", "Words*", "Words**", until a folder is returned.
                var collectionName = scbName
                var newFolder = DBCollectionApi.addCollectionFid(type, collectionName)
                while (newFolder == null) {
                    collectionName = "$collectionName*"
                    newFolder = DBCollectionApi.addCollectionFid(type, collectionName)
                }
                // Collection data for types 1 and 5 is synced before the new folder's fid is
                // mapped to a local word-book ID.
                CollectionRequestApi.syncAllCollectionData(intArrayOf(1, 5), true)
                val localWordBookID = LocalWordBookIdMap.localWordBookID(newFolder.fid)
                viewModel.lastQuery.postValue(scbName)
                viewModel.selectedIndex.postValue(localWordBookID ?: 0)
                // Without a local ID the selection falls back to 0 and processing stops with
                // loading cleared, while enabled stays true.
                if (localWordBookID == null) {
                    viewModel.loading.postValue(false)
                    return
                }
            }
            if (type == 5) {
                // Each word is looked up with ".example" first and ".dict" as a fallback; words
                // that neither lookup finds are dropped.
                val foundWords = mutableListOf<IInsideWord>()
                // 根据单词列表循环获取单词信息
                result.words.forEach { wordName ->
                    // 先尝试获取example，然后用dict
                    val wordInfo: IInsideWord? = viewModel.fetchWord(wordName, ".example")
                        ?: viewModel.fetchWord(wordName, ".dict")
                    if (wordInfo != null) {
                        foundWords.add(wordInfo)
                    }
                }
                // Found words are grouped by their text, with null text under the empty string,
                // e.g. two entries for "run" form one group of two.
                val grouped = foundWords.groupBy { it.word ?: "" }
                viewModel.wordsByText.postValue(grouped)
                viewModel.wordList.postValue(foundWords)
                viewModel.extraTexts.postValue(emptyList())
                viewModel.loading.postValue(false)
            } else {
                // For types other than 5, building the word index and any further state updates
                // are left to buildWordIndex.
                SearchController.buildWordIndex(viewModel, result.words)
            }
        },
        onFailure = { error ->
            WelderexLogApi.error(WordDefinitionHelper.tag, error.message)
            viewModel.loading.postValue(false)
            viewModel.enabled.postValue(false)
        }
    )
}
