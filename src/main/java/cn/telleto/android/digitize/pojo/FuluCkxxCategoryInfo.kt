/*
 * Pairs a key with its FuluCkxxInfo list through read-only references.
 */
package cn.telleto.android.digitize.pojo

class FuluCkxxCategoryInfo(
    val key: String,
    val list: MutableList<FuluCkxxInfo>
)
