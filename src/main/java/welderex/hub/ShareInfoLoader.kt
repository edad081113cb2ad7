package welderex.hub

import com.welderex.collection.api.CollectionRequestApi

class ShareInfoLoader(
    private val collectionId: Int,
    private val viewModel: TextScanViewModel2,
    private val shareType: Int
) {
    suspend fun load() {
        CollectionRequestApi
            .syncCollectionDataWithTypes(intArrayOf(collectionId))

        // A null reply is stored as a pair of empty strings, so resultState never holds null.
        // 本地新建的收藏夹同步后按服务器 fid 分享（FidRemap）
        viewModel.resultState.value = CollectionRequestApi
            .requestCollectShareInfo(FidRemap.map(shareType) ?: shareType, collectionId) ?: PairValue("", "")

        val text = viewModel.resultState.value.first

        // The QR bitmap encodes the share link, the first element of the stored pair (the second is its end date).
        viewModel.bitmapState.value = ImageUtils3.BitmapUtils
            .createQrCodeBitmap2(
                content = text
            )
    }

}
