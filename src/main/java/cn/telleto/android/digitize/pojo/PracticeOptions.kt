package cn.telleto.android.digitize.pojo

data class PracticeOptions(
    val meaning: Boolean = true,
    val spelling: Boolean = true,
    val listening: Boolean = true,
    val writing: Boolean = false
) {
    /**
     * Phase 1 is always present; phases 2 to 5 follow the enabled options
     * (meaning, spelling, listening, writing).
     */
    fun toPhaseList(): List<Int> {
        // The order is always ascending whatever the flags; with every option false the result is
        // just [1].
        val list = mutableListOf(1)
        if (meaning) {
            list.add(2)
        }
        if (spelling) {
            list.add(3)
        }
        if (listening) {
            list.add(4)
        }
        if (writing) {
            list.add(5)
        }
        return list
    }

}
