/*
 * Each call asks the lesson page to run its updatePage function.
 */
package cn.telleto.android.digitize.repo.web.js

class UpdatePageAction(
  private val lessonInterface: LessonJsInterface
) : () -> Unit {

  override fun invoke() {
    lessonInterface.callJsMethod("updatePage");
  }
}
