package welderex.hub

class UnitOrderComparator(
    private val lessonViewModel: LessonViewModel
) : Function2<String, String, Int> {
    override fun invoke(unit1: String, unit2: String): Int {
        // Only the first key is checked for Module, Unit or Lesson; other keys compare
        // alphabetically.
        return if (unit1.contains("Module") || unit1.contains("Unit") || unit1.contains("Lesson")) {
            val number1 = lessonViewModel.parseUnitNumber(unit1)
            val number2 = lessonViewModel.parseUnitNumber(unit2)
            number1.compareTo(number2)
        } else {
            unit1.compareTo(unit2)
        }
    }
}

/** The number in a unit title such as "Unit 12" or "Module3" (first run of digits); 0 when none. */
private fun LessonViewModel.parseUnitNumber(unit: String): Int =
    Regex("\\d+").find(unit)?.value?.toIntOrNull() ?: 0
