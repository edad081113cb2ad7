/*
 * Shared lookup tables for the hub: input-type order arrays, the five app input types, app ids and
 * codes keyed by the same string, fixed id lists, and index type codes.
 */
package welderex.hub

import com.welderex.framework.constant.AppInputType

object HubConstants2 {
    /**
     * A permutation of 0..4 that swaps the second and third entries; it has the same length as
     * inputTypes.
     */
    val orderIndexes = intArrayOf(0, 2, 1, 3, 4)

    /**
     * The first three entries of orderIndexes.
     */
    val orderIndexesShort = intArrayOf(0, 2, 1)

    val inputTypes = arrayOf(
        AppInputType.TYPE_KEYBOARD,
        AppInputType.TYPE_HWR,
        AppInputType.TYPE_ASR,
        AppInputType.TYPE_OCR,
        AppInputType.TYPE_FUZZY_QUERY
    )

    val emptyInts = intArrayOf()

    /** 启动引导页图片（本版本不带引导图） */
    val initGuideImage = intArrayOf()

    val emptyStrings = arrayOf("")

    val zeroArray = intArrayOf(0)

    val appIds = arrayOf(17204)

    val appIdMap = mapOf("17204" to "4404224")

    val codes = arrayListOf("103", "114")

    val defaultModel = HubModel.DEFAULT

    /**
     * The triple holds the same ArrayList instance as codes, so adding to or removing from codes
     * also changes this entry.
     */
    val tripleList = listOf(
        Triple("17204", null, codes)
    )

    val idsA = arrayListOf(
        588010001,
        588010002,
        588010003,
        588010004,
        588010005,
        588010006,
        588010007,
        588010008,
        588010009,
        588010010,
    )

    val idsB = arrayListOf(
        587726849,
        587726867,
        587726870,
        587726883,
        587726900,
        587726915,
        587726958,
        587726960,
        587741644,
        587743213,
        587745415,
        587750953,
        587752672,
        587758295,
        587760459,
        587766387,
    )

    @JvmField
    val exportedOrderIndexes = intArrayOf(0, 2, 1, 3, 4)

    @JvmField
    val exportedOrderIndexesCompact = intArrayOf(0, 2, 1, 4)

    /**
     * Being const, this key is inlined at each use site; it matches the key used in appIdMap and
     * tripleList.
     */
    const val COMPRE_DB_KEY = "17204"
    const val FULU_PARENT_COLOR = "#71B588"

    /**
     * Three distinct consecutive codes, 301 to 303.
     */
    object IndexType {
        const val DICT = 301
        const val BOOK = 302
        const val SUBJECT = 303
    }
}
