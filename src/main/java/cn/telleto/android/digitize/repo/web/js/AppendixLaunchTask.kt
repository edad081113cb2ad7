/*
 * Opens the appendix web screen for one page, passing a fixed page-type extra and a relative path
 * built from the page id and aim.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity

class AppendixLaunchTask(
  private val jsInterface: WordPageJsInterface,
  private val pageId: String,
  private val aim: String
) {

  suspend fun execute() {
    val intent = Intent(jsInterface.context, AppendixWebActivity::class.java)
    intent.putExtra("extra_page_type", 816)
    // The empty prefix keeps the path relative: pageId "12" and aim "b" give
    // "fulu/html/page12.html?aim=b".
    val pagePath = String.format("%sfulu/html/page%s.html?aim=%s", "", pageId, aim)
    intent.putExtra("extra_fulu_suffix", pagePath)
    jsInterface.context.startActivity(intent)
  }
}
