/*
 * Each call returns the same fixed name, "WordPageJsInterface".
 */
package cn.telleto.android.digitize.repo.web.js

internal object WordPageJsInterfaceNameProvider : () -> Any {
  override fun invoke(): Any {
    return "WordPageJsInterface"
  }
}
