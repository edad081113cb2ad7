/*
 * Tells the page which example sentences of a word are favorited. It reads the cached word data
 * for the uwid and the current gtype, then sends a map of example ids to star flags.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.FavoriteRepository
import welderex.hub.SuggestionCache
import org.json.JSONObject

class StarStatusUpdateTask(
  private val jsInterface: WordPageJsInterface,
  private val uwid: String
) {

  suspend fun execute() {
    val gtype = jsInterface.viewModel?.gtype
    // A missing view model makes gtype null, so the lookup receives the text "null".
    val dict = SuggestionCache.queryWordData(uwid, gtype.toString())
    if (dict != null) {
      val wordDataJson = JSONObject(dict.wordData)
      val idArray = wordDataJson.optJSONArray("exampleUwid")
      val json = JSONObject()
      // A missing or empty exampleUwid array still sends an empty object, clearing no stars by
      // itself.
      if (idArray != null && idArray.length() > 0) {
        (0 until idArray.length()).forEach {
          val id = idArray.getString(it)
          if (FavoriteRepository.isCollected(id)) {
            // For ["a","b"] with only "a" collected, the page receives {"a":"1","b":"0"}.
            json.put(id, "1")
          } else {
            json.put(id, "0")
          }
        }
      }
      jsInterface.callJsMethod("updateAllStarIconStatus", json)
    }
  }
}
