/*
 * Appends one string per cursor row to the caller's list and skips rows whose value comes back
 * null. The list is not cleared first.
 */
package welderex.hub

import android.database.Cursor

import com.welderex.framework.api.WelderexAppStringApi

import kotlin.jvm.internal.Lambda

class ReadStringsCursorLambda(private val words: ArrayList<String>) : Lambda<Unit>(1), Function1<Cursor, Unit> {

  override fun invoke(autoCloseCursor: Cursor) {
    autoCloseCursor.moveToFirst()
    // On an empty cursor isAfterLast is already true, so nothing is added.
    while (!autoCloseCursor.isAfterLast()) {
      WelderexAppStringApi.getSafeString(
        PackageDbHelper.getResValue(autoCloseCursor))?.also {
        words.add(it)
      }
      autoCloseCursor.moveToNext()
    }
  }
}
