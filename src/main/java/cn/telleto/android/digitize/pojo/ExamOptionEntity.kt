package cn.telleto.android.digitize.pojo

/**
 * 练习题选项：answer 为 1 表示正确答案，checked 表示已选
 */
class ExamOptionEntity {
    var tag: String? = null
    var chdef: String? = null
    var endef: String? = null
    var answer: Int = 0
    var checked: Boolean = false

    var isChecked: Boolean
        get() = checked
        @JvmName("setOptionChecked") // 与属性 checked 的 setter 同名
        set(value) {
            checked = value
        }
}
