/*
 * Pairs a grade index with a changeable selected flag; as a data class it compares by value.
 */
package com.welderex.ciku.extension

data class AppGradeInfo(
    val gradeIndex: Int,
    var isSelected: Boolean
)
