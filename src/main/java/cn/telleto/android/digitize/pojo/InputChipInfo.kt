package cn.telleto.android.digitize.pojo

/**
 * As a data class, equals and hashCode compare all four fields, including answerChar.
 */
data class InputChipInfo(
    // Text shown on the chip
    var text: String,
    var needLine: Boolean,
    var chipPos: Int,
    var answerChar: String? = null
)
