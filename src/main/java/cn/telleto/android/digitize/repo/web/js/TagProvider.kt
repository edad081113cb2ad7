/*
 * Supplies the fixed log tag string "BaseJsInterface" on each call.
 */
package cn.telleto.android.digitize.repo.web.js

private object TagProvider : () -> String {
  override fun invoke() = "BaseJsInterface"
}
