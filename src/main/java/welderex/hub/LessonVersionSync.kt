/*
 * Finds which lesson content ids are new since the last course version, keeps a two-version record
 * in LocalStorage, and hands the results to the activity's adapter. It first loads the checked
 * content ids and counts studied chapters, leaving out trial courses. It then reads the stored
 * last and current versions with their id lists and compares the stored current version with
 * activity.calligraphyInfo.version. On a version change it may roll the record forward and persist
 * it. Otherwise it works out red-point ids from the stored lists.
 */
package welderex.hub

import android.widget.TextView
import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.LessonLocalInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.json.JSONArray

class LessonVersionSync(private val activity: HomeModuleWanXianChuActivity) {

    /**
     * This is a suspend extension on CoroutineScope, so it must be called inside a scope. The
     * async block is awaited at once, so the steps run in order.
     */
    suspend fun CoroutineScope.syncLessonVersion() {
        val lessonInfo = async {
            activity.viewModel.value
            // A null lessonInfoJson turns into the text "null" here.
            val json = "${activity.lessonInfoJson}"

            // Each key maps to true, so the map works as a set of checked ids.
            SyncDataHub.listKcKeysByDomain(json)
                .associateWithTo(HashMap()) { true }
        }.await()

        activity.checkedContentIds = lessonInfo

        // Trial courses are not counted as studied chapters
        var studiedChapterCount = activity.checkedContentIds?.size ?: 0
        // For example, 5 checked ids with 2 of them in trialcourse gives a count of 3. When
        // trialcourse is null, no id is subtracted.
        activity.checkedContentIds?.forEach { (key, _) ->
            if (activity.moduleInfo?.introInfo?.trialcourse?.contains(key) == true) {
                studiedChapterCount--
            }
        }

        val newVersionContentIds = ArrayList<String>()
        val storedId = activity.lessonInfoJson
        // With no storage id there is no stored record, and every later access to it yields null.
        val storedVersionInfo = if (storedId.isNullOrEmpty()) {
            null
        } else {
            LessonLocalInfo().apply {
                // Each field is set only when its stored value is non-empty, so missing or empty
                // entries leave the LessonLocalInfo defaults in place.
                val kvs = LocalStorage.getAllValues(storedId)
                kvs.keys().forEach { key ->
                    when (key) {
                        "last_version" -> {
                            kvs.optString(key).let { v ->
                                if (v.isNullOrEmpty()) {
                                    // An empty value skips the assignment and leaves last_version
                                    // at its default.
                                    return@let
                                }
                                last_version = v
                            }
                        }

                        "last_allContentIds" -> {
                            // The stored text is parsed as a JSON array of strings, which is the
                            // form written further down. The list is kept only when it has at
                            // least one item.
                            kvs.optString(key).takeIf { it != null }?.let { json ->
                                JSONArray(json).let { arr ->
                                    val list = ArrayList<String>()
                                    (0 until arr.length()).forEach { idx ->
                                        val item = arr.optString(idx)
                                        item?.let { list.add(it) }
                                    }
                                    if (list.size > 0) {
                                        last_allContentIds = list
                                    }
                                }
                            }
                        }

                        "cur_version" -> {
                            kvs.optString(key).let { v ->
                                if (v.isNullOrEmpty()) {
                                    return@let
                                }
                                cur_version = v
                            }
                        }

                        "cur_allContentIds" -> {
                            kvs.optString(key).takeIf { it != null }?.let { json ->
                                JSONArray(json).let { arr ->
                                    val list = ArrayList<String>()
                                    (0 until arr.length()).forEach { idx ->
                                        val item = arr.optString(idx)
                                        item?.let { list.add(it) }
                                    }
                                    if (list.size > 0) {
                                        cur_allContentIds = list
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val calVersionInfo = activity.calligraphyInfo
        // This branch is taken when the incoming version differs from the stored current version.
        // If both are null they count as equal, and the else branch runs.
        if (calVersionInfo?.version != storedVersionInfo?.cur_version) {
            // New ids are marked only when a current version was stored before. For example,
            // stored [a,b] with incoming [a,b,c] gives [c]. A first run marks nothing.
            if (!storedVersionInfo?.cur_version.isNullOrEmpty()) {
                calVersionInfo?.content?.forEach {
                    val existsInStored = storedVersionInfo != null && storedVersionInfo.cur_allContentIds?.contains(it.id) == true
                    if (!existsInStored) {
                        it.id?.let(newVersionContentIds::add)
                    }
                }
            }

            // The record is rewritten when new ids exist or when no current version was stored. A
            // version change that adds no ids keeps the stored record as it is.
            if (newVersionContentIds.size > 0 || storedVersionInfo?.cur_version.isNullOrEmpty()) {
                LessonLocalInfo().apply {
                    // On a first run, last and current both take the incoming version and ids.
                    // Otherwise the stored current version moves into the last slot.
                    if (storedVersionInfo?.last_version.isNullOrEmpty()) {
                        last_version = calVersionInfo?.version
                        last_allContentIds = ArrayList<String>().also { ids ->
                            calVersionInfo?.content?.forEach { con ->
                                con.id?.let(ids::add)
                            }
                        }
                    } else {
                        last_version = storedVersionInfo?.cur_version
                        last_allContentIds = ArrayList<String>().also { ids ->
                            storedVersionInfo?.cur_allContentIds?.let(ids::addAll)
                        }
                    }

                    cur_version = calVersionInfo?.version
                    cur_allContentIds = ArrayList<String>().also { ids ->
                        calVersionInfo?.content?.forEach { con ->
                            con.id?.let(ids::add)
                        }
                    }

                    // Writes happen only for a non-empty id. Each non-null field goes under its
                    // own key, with lists saved as JSON array text so the parsing above can read
                    // them back.
                    activity.lessonInfoJson?.let { id ->
                        if (!id.isNullOrEmpty()) {
                            last_version?.let { LocalStorage.putValue(id, "last_version", it) }
                            cur_version?.let { LocalStorage.putValue(id, "cur_version", it) }
                            cur_allContentIds?.let {
                                JSONArray().let { arr ->
                                    (0 until it.size).forEach { idx ->
                                        arr.put(it[idx])
                                    }
                                    LocalStorage.putValue(
                                        id,
                                        "cur_allContentIds",
                                        "$arr"
                                    )
                                }
                            }
                            last_allContentIds?.let {
                                JSONArray().let { arr ->
                                    (0 until it.size).forEach { idx ->
                                        arr.put(it[idx])
                                    }
                                    LocalStorage.putValue(
                                        id,
                                        "last_allContentIds",
                                        "$arr"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With the version unchanged, red points are ids in the current list that are neither
            // in the last list nor checked. For example, last [a,b], current [a,b,c,d] and checked
            // d give [c].
            storedVersionInfo?.let {
                it.cur_allContentIds?.indices?.forEach { idx ->
                    if (it.last_allContentIds?.contains(it.cur_allContentIds!![idx]) == true) {
                        return@forEach
                    }
                    if (activity.checkedContentIds?.get(it.cur_allContentIds!![idx]) == true) {
                        return@forEach
                    }
                    newVersionContentIds += it.cur_allContentIds!![idx]
                }
            }
        }

        activity.adapter?.apply {
            // The header text shows the studied count next to calligraphyInfo.update_count.
            headerLayout?.findViewById<TextView>(R.id.tv_study_chapter)?.let { tv_study_chapter ->
                val desc = activity.getString(
                    R.string.has_study_chapter_num,
                    studiedChapterCount.toString(),
                    calVersionInfo?.update_count?.toString()
                )
                tv_study_chapter.text = desc
            }

            // Both adapter inputs are set before the single refresh below, so every row is redrawn
            // with the new checked map and red points.
            playedMap = activity.checkedContentIds
            redPointIds = newVersionContentIds
        }

        activity.adapter?.notifyDataSetChanged()
    }
}
