package cn.telleto.android.digitize.pojo

/**
 * Declared in the numbered order above, but ordinals start at 0, so Random is 0.
 */
enum class BackMethod {
    /**
     * 1. 随机
     * 2. A-Z
     * 3. Z-A
     * 4. 按书背
     */
    Random, AtoZ, ZtoA, Book
}
