/*
 * Answers chat robot queries about Chinese words by dispatching on chatType in queryRobotResults
 * to per-type builders that read records from the .robot, .sugg and .dict data and return HTML
 * text inside new ChatRobotInfo entries. Wildcard search for type 7 splits each .sugg list into
 * five uwid groups with splitUwidGroups, intersects them group by group with intersectGroups, then
 * checks each candidate word's length and pattern. buildZuciInfo and buildJielongInfo parse JSON
 * lists of WordWildcardMatchingInfo and lay out their start, midd and end lists through
 * appendWordGroups, which sorts by key length and breaks lines by a per-length gap. The class
 * holds robotChatDataArray, whose seven keys are registered at construction, and the query methods
 * never read or write it. The companion's toUserInfo and extractChatText map a robot entry back to
 * the user-side text.
 */
package cn.telleto.android.digitize.module.robot.vm

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.RobotChatEntity
import cn.telleto.android.digitize.pojo.RobotSearchResultInfo
import cn.telleto.android.digitize.pojo.WordJinFanInfo
import cn.telleto.android.digitize.pojo.WordWildcardMatchingInfo
import cn.telleto.android.digitize.repo.network.NetworkApiRepo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.CollectionDictApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.FontManager
import welderex.hub.GsonProvider
import welderex.hub.TextConverter
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every query builds and returns a new list and nothing here caches results, so repeated queries
 * repeat all lookups.
 */
class RobotViewModel : BaseViewModel() {


    // 各聊天类型的本地聊天记录
    val robotChatDataArray: SparseArray<java.util.ArrayList<RobotChatEntity>> =
        SparseArray<java.util.ArrayList<RobotChatEntity>>()

    /**
     * Registers the seven chat types that queryRobotResults answers as keys with null values, so
     * the SparseArray reports seven entries through size, keyAt and indexOfKey before any records
     * exist; a null value must be read as no records yet.
     */
    init {
        robotChatDataArray.put(9, null)
        robotChatDataArray.put(6, null)
        robotChatDataArray.put(7, null)
        robotChatDataArray.put(8, null)
        robotChatDataArray.put(3, null)
        robotChatDataArray.put(4, null)
        robotChatDataArray.put(2, null)
    }

    /**
     * Always returns a new, non-null list: one entry for types 2, 3, 6 and 7, one per title for
     * type 9, one per distinct character for type 4, one or two for type 8, and an empty list for
     * any other chatType. Only type 8 reads inputType; every other type stamps 146 on its entries.
     */
    fun queryRobotResults(
        chatType: Int,
        inputType: Int,
        chatTextContent: String?
    ): ArrayList<RobotChatEntity> {
        // Only the type 2 branch uses this content and svg; the type 9, 6 and 7 branches declare
        // their own content, which shadows this one.
        var content: String?
        var svg: String? = null
        // Looks up the "b_" record for the whole input; a non-empty JSON array yields one valid
        // entry per object, each showing its title in green, and every other outcome yields a
        // single entry with validData false.
        if (chatType == 9) {
            var list = ArrayList<RobotChatEntity>()
            var content: String? = ""
            var ctx: Context = BaseApplication.instance
            if (!chatTextContent.isNullOrEmpty()) {
                if (TextConverter.KeyEncoder.isChinese(chatTextContent)) {
                    // A null or empty record selects the no_response_bianxi text.
                    var bianxiStr = getCikuDataByKey("b_${chatTextContent}", ".robot")

                    if (bianxiStr.isNullOrEmpty()) {
                        content = ctx.getString(R.string.no_response_bianxi)
                    } else {
                        // JSONArray throws JSONException on text that is not a JSON array; nothing
                        // here catches it, so it propagates to the caller.
                        var jsonArray = JSONArray(bianxiStr)
                        if (jsonArray.length() > 0) {
                            for (i in 0 until jsonArray.length()) {
                                var jsonObject = jsonArray.optJSONObject(i)
                                val robot = ChatRobotInfo()
                                var title = jsonObject?.optString("title")
                                // Null slots in the array are skipped, so the returned list can be
                                // shorter than the array, and it is returned even if every slot
                                // was null.
                                if (jsonObject != null) {
                                    content =
                                        "<big><font color='#78BF66'>${title}</font></big>"
                                    robot.searchKey = chatTextContent
                                    robot.validData = true
                                    robot.chatTextContent = content
                                    robot.chatType = 9
                                    robot.inputType = 146
                                    list.add(robot)
                                }
                            }
                            return list
                        }
                        // Reached only for an empty array, so the fallback entry below carries
                        // null text.
                        content = null
                    }
                } else {
                    content = ctx.getString(R.string.robot_chinese_only_bx)
                }

            } else {
                content = ctx.getString(R.string.robot_chinese_only_bx)
            }

            // Single fallback entry for non-Chinese or empty input, a missing record or an empty
            // array; searchKey keeps the raw input, which may be null.
            val robot = ChatRobotInfo()
            robot.chatType = 9
            robot.inputType = 146
            robot.chatTextContent = content
            robot.searchKey = chatTextContent
            robot.validData = false
            list.add(robot)
            return list
        } else if (chatType == 4) {
            val robotChatList = ArrayList<RobotChatEntity>()
            if (chatTextContent == null) return robotChatList
            val suc = chatTextContent.toCharArray()
            val list = when (suc.size) {
                0 -> setOf<Char>()
                1 -> setOf(suc.get(0))
                else -> suc.toList().toSet()
            }
            list.forEach {
                val keyChar = it.toString()
                var content = ""
                var bushou: String? = null
                var ctx: Context = BaseApplication.instance
                if (keyChar.isNotEmpty()) {
                    if (TextConverter.KeyEncoder.isChinese(keyChar)) {
                        // 中文标点不查部首
                        var isPunctuation: Boolean
                        try {
                            // Tests the single character against a class of full-width and Chinese
                            // punctuation marks; a match gets robot_cz_chinese_wrong instead of a
                            // dictionary lookup, and any exception while compiling or matching is
                            // logged and treated as no match.
                            var regEx = "^[（）〈〉《》「」『』﹃﹄〔〕…—～﹏￥、【】，。？！：；“”‘’]*$"
                            var pattern: Pattern = Pattern.compile(regEx)
                            isPunctuation = pattern.matcher(keyChar.get(0).toString()).matches()
                        } catch (e: Exception) {
                            WelderexLogApi.exception(TextConverter.KeyEncoder.logTag(), e)
                            isPunctuation = false
                        }
                        if (!isPunctuation) {
                            val oxfordWordData =
                                getDictWordByKey(keyChar)
                            // A character with no .dict entry gets robot_cz_chinese_tip.
                            if (oxfordWordData == null) {
                                content = ctx.getString(R.string.robot_cz_chinese_tip)

                            } else {
                                val wordInfo = oxfordWordData.info
                                if (wordInfo != null) {
                                    bushou = wordInfo.bushou
                                }
                                // A non-empty bushou from the entry's info is shown in green
                                // between quotes; an entry with no info or an empty bushou gets
                                // the empty_result_bushou text with the character formatted in.
                                if (!bushou.isNullOrEmpty()) {
                                    content = "\"" + keyChar + "\"" + "的部首是：" + "\"" +
                                            "<font color='#78BF66'>" + bushou + "</font>" + "\"" + "。"
                                } else {
                                    val emptyResult = StringBuffer()
                                    content = if (emptyResult.isEmpty()) {
                                        ctx.getString(R.string.empty_result_bushou, keyChar)
                                    } else emptyResult.toString()
                                }
                            }
                        } else {
                            content = ctx.getString(R.string.robot_cz_chinese_wrong)
                        }


                    } else {
                        content = ctx.getString(R.string.robot_cz_chinese_wrong)
                    }
                } else content = ctx.getString(R.string.robot_cz_chinese_wrong)

                // Each entry keeps the single character as searchKey, not the whole input, and
                // leaves validData unset.
                val robot = ChatRobotInfo()
                robot.chatTextContent = content
                robot.inputType = 146
                robot.chatType = 4
                robot.searchKey = keyChar
                robotChatList.add(robot)
            }
            return robotChatList
        } else if (chatType == 2) {
            var hanzi: String? = chatTextContent
            var ctx: Context = BaseApplication.instance
            // Accepts exactly one character: null, empty or longer input gets
            // please_input_single_chinese, a non-Chinese character gets robot_chinese_only, and in
            // both cases svg stays null.
            if (hanzi.isNullOrEmpty() || hanzi.length > 1) {
                content = ctx.getString(R.string.please_input_single_chinese)
            } else if (!TextConverter.KeyEncoder.isChinese(hanzi)) {
                content = ctx.getString(R.string.robot_chinese_only)
            } else {
                // An empty or null reply from getSvg becomes an empty svg plus the
                // empty_result_svg text; a non-empty reply sets content to an empty string, so the
                // entry carries only the SVG.
                svg = NetworkApiRepo.NetworkRequests.getSvg(hanzi, false)
                if (svg.isNullOrEmpty()) {
                    svg = ""
                    content = ctx.getString(R.string.empty_result_svg, hanzi)
                } else {
                    content = ""
                    // The two dashed tianzige line elements are inserted only when the SVG lacks
                    // this exact element, so an SVG that already has it is kept as received and a
                    // second pass adds nothing.
                    if (!svg.contains("<line x1=\"312\" y1=\"275.444\" x2=\"312\" y2=\"567.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/>")) {
                        val fix =
                            "<line x1=\"165.999\" y1=\"421.445\" x2=\"458\" y2=\"421.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/><line x1=\"312\" y1=\"275.444\" x2=\"312\" y2=\"567.445\" stroke-dasharray=\"6 6\" class=\"tianzige\"/>"
                        // Finds the first self-closing rect whose fill is none or #FFFFFF with no
                        // '<' inside the tag; the lines go right after it, and an SVG with no such
                        // rect is left unchanged.
                        val backgroundRegex = "<(rect)[^<]+?fill=\"(none|#FFFFFF)\"[^<]+?/>"
                        val pattern = Pattern.compile(backgroundRegex)
                        val background = pattern.matcher(svg)
                        if (background.find()) {
                            val rec = StringBuilder(svg)
                            rec.insert(background.end(), fix)
                            svg = rec.toString()
                        }
                    }
                }
            }
            // svgFileString is null when the input was rejected, empty when the reply was empty,
            // and the possibly amended SVG otherwise.
            val robot = ChatRobotInfo()
            robot.chatType = 2
            robot.inputType = 146
            robot.searchKey = chatTextContent
            robot.chatTextContent = content
            robot.svgFileString = svg
            val list = ArrayList<RobotChatEntity>()
            list.add(robot)
            return list
        } else if (chatType == 3) {
            val list = ArrayList<RobotChatEntity>()
            list.add(buildZuciInfo(chatTextContent))
            return list
        } else if (chatType == 6) {
            val robotList = ArrayList<RobotChatEntity>()
            var ctx: Context = BaseApplication.instance
            // robot_no_jinfan stays only when the "j_" lookup returns null; a record whose two
            // lists are both empty yields an empty string instead.
            var content: String? = ctx.getString(R.string.robot_no_jinfan)
            val info = ChatRobotInfo()
            // Null or empty input and non-Chinese input are answered before any lookup, with
            // robot_search_null and robot_chinese_only.
            if (chatTextContent.isNullOrEmpty()) {
                content = ctx.getString(R.string.robot_search_null)
            } else if (!TextConverter.KeyEncoder.isChinese(chatTextContent)) {
                content = ctx.getString(R.string.robot_chinese_only)
            } else {
                val sb = StringBuilder()
                var fanJinList =
                    getCikuDataByKey(WordJinFanInfo::class.java, "j_${chatTextContent}", ".robot")

                if (fanJinList != null) {
                    // Each non-empty list is written as a heading image, whose src is a drawable
                    // resource id, then one link per entry with the uwid as href and the word as
                    // text; the <br> between sections is written only when both lists are
                    // non-empty.
                    if (!fanJinList.getJin().isNullOrEmpty()) {
                        sb.append("<img src=\"${R.drawable.draw_jin}\"><br><br>")
                        sb.append("<font color='#222222'>")
                        for (entry in fanJinList.getJin()!!) {
                            sb.append("<a href=${entry.uwid}>${entry.word}</a>&emsp;")
                        }
                        sb.append("</font>")
                        if (!fanJinList.getFan().isNullOrEmpty()) {
                            sb.append("<br>")
                        }
                    }
                    if (!fanJinList.getFan().isNullOrEmpty()) {
                        sb.append("<img src=\"${R.drawable.draw_fan}\"><br><br>")
                        sb.append("<font color='#222222'>")
                        for (entry in fanJinList.getFan()!!) {
                            sb.append("<a href=${entry.uwid}>${entry.word}</a>&emsp;")
                        }
                        sb.append("</font>")
                    }
                    content = sb.toString()
                }
            }

            info.searchKey = chatTextContent
            info.chatType = 6
            info.inputType = 146
            info.chatTextContent = content
            robotList.add(info)
            return robotList
        } else if (chatType == 7) {
            val robotList = ArrayList<RobotChatEntity>()
            var ctx: Context = BaseApplication.instance
            val info = ChatRobotInfo()
            var content: String? = ""
            if (chatTextContent.isNullOrEmpty()) {
                content = ctx.getString(R.string.robot_search_null)
            } else {
                var sb = StringBuilder()
                var geshiList: ArrayList<RobotSearchResultInfo>? = null
                if ((chatTextContent.contains("?") || chatTextContent.contains("？"))) {
                    var key = chatTextContent.lowercase(Locale.ROOT)
                    // Lower-cases with Locale.ROOT, trims, and lets simplifyWildcard drop spaces
                    // and fold ? next to * into *; digits are removed afterwards.
                    var sugg = simplifyWildcard(key.trim())

                    // 去除搜索中的数字
                    if (!sugg.isNullOrEmpty()) {
                        sugg = sugg.replace("[1234567890]".toRegex(), "").trim()
                    }

                    // Patterns with fewer than two characters after this cleanup are not searched,
                    // so geshiList stays null.
                    if (sugg.isNullOrEmpty() || sugg.length < 2) {
                    } else {
                        // originalLength is the length every hit must have, with each ? or ？
                        // counting as one character; for "?好?" it is 3.
                        val originalLength = sugg.length
                        sugg = simplifyWildcard(sugg)
                        // Full-width ？ becomes ?, then three forms are derived; for "?好?":
                        // keyWithDot is ".好." where each dot matches one character, key2 is "*好*",
                        // and part1 is "好", the literal characters only.
                        sugg = sugg?.replace("[？]".toRegex(), "?")
                        val keyWithDot = sugg?.replace("?", ".")
                        sugg = sugg?.replace("[?]".toRegex(), "*")
                        var key2 = sugg ?: ""
                        sugg = (sugg?.replace("[*]".toRegex(), ""))
                        var part1 = sugg ?: ""
                        // A pattern of wildcards alone has no literal character to look up, so it
                        // yields an empty result list.
                        if (part1.isEmpty()) {
                            geshiList = ArrayList<RobotSearchResultInfo>()
                        } else {
                            // specialIndex is where the literal run sits in key2; with one
                            // literal, a candidate must carry that character at this index, e.g. 1
                            // for "*好*".
                            var specialIndex: Int? = key2.indexOf(part1)
                            var simpleSugg = simplifyWildcard(key2)
                            var l: Int = if (part1.isEmpty()) 0 else part1.length
                            // One literal character reads a single .sugg list; two or more
                            // intersect the grouped lists of the first, last and inner characters.
                            when (l) {
                                1 -> {
                                    // The list suffix follows the pattern's shape: _2 when it
                                    // starts but does not end with *, _1 when it starts and ends
                                    // with *, and _0 otherwise; "*好" reads t_好_2, "*好*" t_好_1 and
                                    // "好*" t_好_0.
                                    var uwids = when {
                                        simpleSugg!!.startsWith("*") && !simpleSugg!!.endsWith("*") -> {
                                            getUwidListByKey("t_" + part1 + "_2", ".sugg")
                                        }

                                        simpleSugg!!.startsWith("*") && simpleSugg!!.endsWith("*") ->
                                            getUwidListByKey(
                                                "t_" + part1 + "_1", ".sugg"
                                            )

                                        else ->
                                            getUwidListByKey("t_" + part1 + "_0", ".sugg")
                                    }
                                    // Nothing is added when the list is empty or the literal is
                                    // absent from key2, so geshiList stays null.
                                    if (uwids.isNullOrEmpty() || specialIndex == null || specialIndex < 0) {
                                    } else {
                                        for (id in uwids!!) {
                                            var word = getKeyByUwid(id)
                                            // A candidate survives only when its key from
                                            // getKeyByUwid has exactly originalLength characters
                                            // and part1's character at specialIndex; for "?好?"
                                            // that means three characters with 好 in the middle.
                                            if (word != null && word.isNotEmpty() && word.length == originalLength) {
                                                if (word[specialIndex] == part1[0]) {
                                                    if (geshiList == null) {
                                                        geshiList = ArrayList()
                                                    }
                                                    geshiList.add(RobotSearchResultInfo(word, id))
                                                }
                                            }
                                        }
                                    }

                                }

                                else -> {
                                    // For "好?学" part1 is "好学", so first is 好 and last is 学;
                                    // interSet holds the characters strictly between them and is
                                    // empty when part1 has exactly two.
                                    val first = part1.get(0).toString()
                                    val last = part1.get(part1.length - 1).toString()
                                    var interSet = ""
                                    if (l == 2) {
                                    } else {
                                        interSet = part1.substring(1, l - 1)
                                    }

                                    // 先取首和尾
                                    var firstTag =
                                        if (simpleSugg != null && simpleSugg!!.startsWith("*")) {
                                            "t_" + first + "_1"
                                        } else {
                                            "t_" + first + "_0"
                                        }
                                    // The first character's list takes suffix _1 if the pattern
                                    // starts with *, else _0, and the last character's list takes
                                    // _1 if it ends with *, else _2; "好*学" reads t_好_0 and t_学_2.
                                    var lastTag =
                                        if (simpleSugg != null && simpleSugg!!.endsWith("*")) {
                                            "t_" + last + "_1"
                                        } else {
                                            "t_" + last + "_2"
                                        }
                                    // Both lists are split into five uwid groups and intersected
                                    // group by group, so only uwids present in both lists, in the
                                    // same group, remain.
                                    var step1GroupList = intersectGroups(
                                        splitUwidGroups(firstTag),
                                        splitUwidGroups(lastTag)
                                    )

                                    // Each inner character narrows the same five groups further
                                    // with its _1 list.
                                    if (interSet.isNotEmpty()) {
                                        for (set in interSet) {
                                            val suffix = "_1"
                                            val tag = "t_" + set + suffix
                                            var tagGroupList = splitUwidGroups(tag)
                                            val vertiledResultList =
                                                intersectGroups(step1GroupList, tagGroupList)
                                            step1GroupList = vertiledResultList
                                        }
                                    }


                                    // Results are gathered group 0 to group 4 in turn, keeping
                                    // each group's order.
                                    val vertiledResultList1 = ArrayList<RobotSearchResultInfo>()
                                    for (list in step1GroupList) {
                                        // 去除不匹配的uwid
                                        var matchedUwidList =
                                            if (list.isNotEmpty()) {
                                                var uwids =
                                                    if (list.isNotEmpty() && keyWithDot != null && keyWithDot.isNotEmpty()) {
                                                        // Each remaining uwid is checked against its word:
                                                        // the key must have originalLength characters and
                                                        // contain a match for keyWithDot. find() accepts a
                                                        // match anywhere, so the length check is what keeps
                                                        // longer words out; with ".好." and length 3, a
                                                        // three-character word with 好 in the middle passes.
                                                        var matchedList = ArrayList<RobotSearchResultInfo>()
                                                        for (id in list) {
                                                            var word = getKeyByUwid(id)
                                                            if (word != null && word.isNotEmpty() && word.length == originalLength) {
                                                                val virtualRegex = keyWithDot
                                                                // The pattern is compiled again for each candidate;
                                                                // an invalid pattern gives null, find is then false
                                                                // and the candidate is dropped.
                                                                val regexPattern = try {
                                                                    Pattern.compile(virtualRegex)
                                                                } catch (e: PatternSyntaxException) {
                                                                    null
                                                                }
                                                                val virtualMatcher =
                                                                    regexPattern?.matcher(word)
                                                                val find = virtualMatcher?.find() == true
                                                                if (find) {
                                                                    matchedList.add(
                                                                        RobotSearchResultInfo(
                                                                            word,
                                                                            id
                                                                        )
                                                                    )
                                                                }
                                                            }
                                                        }
                                                        matchedList
                                                    } else null
                                                uwids
                                            } else null
                                        if (matchedUwidList != null) {
                                            vertiledResultList1.addAll(matchedUwidList)
                                        }
                                    }
                                    geshiList = vertiledResultList1
                                }
                            }
                        }

                    }
                } else {
                    // Without wildcards the answer is the stored "g_" list for the whole input,
                    // decoded by gson into RobotSearchResultInfo objects; a missing record leaves
                    // geshiList null.
                    var text: String =
                        getCikuDataByKey("g_${chatTextContent}", ".robot") ?: ""
                    if (!text.isNullOrEmpty()) {
                        val listType = object : TypeToken<ArrayList<RobotSearchResultInfo>>() {}.type
                        geshiList = gson.fromJson<java.util.ArrayList<RobotSearchResultInfo>>(text, listType)
                    }
                }

                if (geshiList.isNullOrEmpty()) {
                    content = ctx.getString(R.string.robot_no_geshi)
                } else {
                    // Writes at most eight links and breaks the line after every gap links, where
                    // gap is 5 for a two-character query, 4 for three and 3 otherwise, counting
                    // wildcards in the length.
                    sb.append("<font color='#222222'>")
                    var count = 0
                    var gap =
                        if (chatTextContent.length == 2) {
                            5
                        } else if (chatTextContent.length == 3) {
                            4
                        } else {
                            3
                        }
                    for (geshiStr in geshiList!!) {
                        sb.append("<a href=${geshiStr.uwid}>${geshiStr.word}</a>&emsp;")
                        count++
                        if (count >= 8 || count >= geshiList!!.size) {
                            info.showCount = count
                            break
                        }

                        if (count % gap == 0) {
                            sb.append("<br>")
                        }
                    }
                    sb.append("</font>")
                    content = sb.toString()
                    // The whole list goes to geshiList, not only the links shown in the text.
                    info.geshiList = geshiList
                }
            }

            info.searchKey = chatTextContent
            info.chatType = 7
            info.inputType = 146
            info.chatTextContent = content
            robotList.add(info)
            return robotList
        } else if (chatType == 8) {

            val jielongList = ArrayList<RobotChatEntity>()
            // inputType 146 tries both modes: the preliminary mode is tagged 148, the simple mode
            // 147, and only entries with validData true are kept. If neither is valid, the
            // preliminary entry is returned as is, still tagged 146 and carrying its fallback
            // text.
            if (inputType == 146) {
                var jielong1 = buildJielongInfo(chatTextContent, true)

                if (jielong1.validData == true) {
                    jielong1.inputType = 148
                    jielong1.chatType = 8
                    jielong1.searchKey = chatTextContent
                    jielongList.add(jielong1)
                }

                var jielong2 = buildJielongInfo(chatTextContent, false)

                if (jielong2.validData == true) {
                    jielong2.inputType = 147
                    jielong2.chatType = 8
                    jielong2.searchKey = chatTextContent
                    jielongList.add(jielong2)
                }

                if (jielongList.isEmpty()) {
                    jielongList.add(jielong1)
                }

            } else {
                // Any other inputType asks for one mode, preliminary only when it is 148, and the
                // entry keeps that inputType even when it has no result.
                val jielong = buildJielongInfo(chatTextContent, inputType == 148)
                jielong.inputType = inputType
                jielong.chatType = 8
                jielong.searchKey = chatTextContent
                jielongList.add(jielong)
            }

            return jielongList
        }
        return ArrayList<RobotChatEntity>()
    }

    /**
     * Builds the word-chain answer from the last Chinese character of the input: preliminary mode
     * reads its "i_" record, simple mode its "c_" record. Candidates come from every item's start
     * list, must have a key as long as the input and must differ from it; validData is set only
     * when at least one candidate remains.
     */
    fun buildJielongInfo(chatTextContent: String?, isCyPreliminary: Boolean): ChatRobotInfo {
        var ctx = BaseApplication.instance
        val info = ChatRobotInfo()
        info.chatType = 8
        info.inputType = 146
        info.searchKey = chatTextContent

        // These early returns leave validData unset and put robot_search_null or
        // robot_chinese_only in the text.
        if (chatTextContent.isNullOrEmpty()) {
            info.chatTextContent = ctx.getString(R.string.robot_search_null)
            return info
        } else if (!TextConverter.KeyEncoder.isChinese(chatTextContent)) {
            info.chatTextContent = ctx.getString(R.string.robot_chinese_only)
            return info
        }

        var content: String
        content = ctx.getString(R.string.robot_no_jielong)
        info.chatTextContent = content

        val sb = StringBuilder()
        // cy is the last character isChinese accepts; if splitChineseChars finds none, the
        // robot_no_jielong text is returned.
        var charList = splitChineseChars(chatTextContent)
        if (charList.isNullOrEmpty()) {
            return info
        }
        var cy = charList[charList.size - 1]

        // The mode's intro text opens the HTML but is shown only if at least one candidate is
        // written, since content takes the builder only when count is above 0.
        if (isCyPreliminary == true) sb.append(ctx.getString(R.string.robot_jielong_content_chengyu)) else sb.append(
            ctx.getString(
                R.string.robot_jielong_content_simple
            )
        )
        sb.append("<br>") // 内容区和成语区间距开
        var wordDataStr: String? =
            getCikuDataByKey(if (isCyPreliminary) {
                "i_${cy}"
            } else {
                "c_${cy}"
            }, ".robot")
        // gson returns null for a null record, which the isNullOrEmpty check handles like an empty
        // list.
        var diList: ArrayList<WordWildcardMatchingInfo>? =
            gson.fromJson(
                wordDataStr,
                object : TypeToken<ArrayList<WordWildcardMatchingInfo>>() {}.type
            )
        if (diList.isNullOrEmpty()) {
            return info
        } else {
            var aboveHeadWordList = ArrayList<String>()
            if (!isCyPreliminary) {                // 非成语模式下，成语数据里已有的词不再列出
                var wordDataStr: String? = getCikuDataByKey("i_${cy}", ".robot")
                var wildcardList: ArrayList<WordWildcardMatchingInfo>? = gson.fromJson<java.util.ArrayList<WordWildcardMatchingInfo>>(
                    wordDataStr,
                    object : TypeToken<ArrayList<WordWildcardMatchingInfo>>() {}.type
                )

                if (!wildcardList.isNullOrEmpty()) {
                    for (di in wildcardList) {
                        if (!di.start.isNullOrEmpty()) {
                            for (startWord in di.start!!) {
                                if (startWord.isNotEmpty()) {
                                    val word = TextConverter.KeyEncoder.keyOf(startWord)!!

                                    aboveHeadWordList.add(word)
                                }
                            }
                        }
                    }
                }
            }
            // jielongSet is a list, so a start word present in several items appears once per
            // occurrence.
            var jielongSet = ArrayList<String>()
            for (diData in diList) {
                if (!diData.start.isNullOrEmpty()) {
                    for (start in diData.start!!) {
                        val first = TextConverter.KeyEncoder.keyOf(start)
                        if (!aboveHeadWordList.contains(first)) {
                            // 跳过长度不同的词和初始搜索词
                            if (first == null || chatTextContent.length != first.length || first == chatTextContent) {
                                continue
                            }

                            jielongSet.add(start)
                        }
                    }
                }
            }

            if (jielongSet.isNotEmpty()) info.validData = true
            var count = 0
            // Writes at most six links, each with the key as href and as text the key whose first
            // character highlightFirstChar colours. showCount becomes 6 when the loop stops early
            // and the list size when it holds six or fewer: 9 candidates give 6, 4 give 4.
            for (diString in jielongSet) {
                var key = TextConverter.KeyEncoder.keyOf(diString)

                var firstChar = highlightFirstChar(key)
                sb.append("<a href='")
                sb.append(key)
                sb.append("'>")
                sb.append(firstChar)
                sb.append("</a>&emsp;")
                count++
                if (count >= 6) {
                    info.showCount = count
                    break
                }
                // The line break gap depends on the key length: 4 for three characters, 5 for two,
                // 3 otherwise, so for two-character keys a <br> follows the fifth link.
                var gap = 3
                if (key != null) {
                    gap = if (key.length == 3) {
                        4}

                        else if (key.length == 2) {
                            5}

                            else {
                                3
                            }}
                if (count % gap == 0) {
                    sb.append("<br>")
                }


            }

            sb.append("</font>")
            if (jielongSet.size <= 6) info.showCount = jielongSet.size
            info.jielongList = jielongSet
            // count above 0 here means jielongSet is non-empty, so an empty set keeps the
            // robot_no_jielong text.
            if (count > 0) content = sb.toString()


        }

        info.chatTextContent = content
        return info
    }

    /**
     * Builds the word-list answer; any Throwable raised inside, including a JSONException from
     * loadPolyWordInfos, yields a blank ChatRobotInfo. When splitChineseChars finds exactly one
     * character, words are listed by position; otherwise the input is either a gap pattern over
     * its first character's record or a direct word lookup.
     */
    fun buildZuciInfo(chatTextContent: String?): ChatRobotInfo {
        try {
            var ctx = BaseApplication.instance
            var content = ctx.getString(R.string.robot_no_cz)
            var zc: String? = chatTextContent
            if (zc.isNullOrEmpty()) {
                content = ctx.getString(R.string.robot_search_null)
            } else {
                if (!TextConverter.KeyEncoder.isChinese(zc)) {
                    content = ctx.getString(R.string.robot_chinese_only)
                } else {
                    var sb = StringBuilder()
                    // KeyEncoder.normalize runs before the ? and ？ checks below, so those checks
                    // see the normalized text.
                    zc =
                        TextConverter.KeyEncoder.normalize(zc!!)
                    if (zc!!.isNotEmpty()) {
                        // splitChineseChars keeps only characters isChinese accepts, so for "?好"
                        // or "好？" only 好 remains and the single-character path runs with the marks
                        // still present in zc.
                        var chars = splitChineseChars(zc)!!

                        if (chars.size == 1) {
                            var wordDataStr: String? =
                                getCikuDataByKey("c_${chars[0]}", ".robot")
                            var diList: ArrayList<WordWildcardMatchingInfo>? =
                                gson.fromJson(
                                    wordDataStr,
                                    object : TypeToken<ArrayList<WordWildcardMatchingInfo>>() {}.type
                                )

                            // loadPolyWordInfos yields one item per polyUwid entry that has a
                            // words object, each tagged with its first pinyin.
                            if (diList.isNullOrEmpty()) {
                                // 从多音词里取wildcard
                                diList = loadPolyWordInfos(chars[0])
                            }

                            if (!diList.isNullOrEmpty()) {
                                var i = 0
                                for (diData in diList) {
                                    // Where the marks sit picks the list shown: ? at both ends
                                    // shows midd, only at the start shows end, only at the end
                                    // shows start, and none shows all three with <br> between
                                    // non-empty ones; items missing the needed list are skipped.
                                    if (i > 0 && sb.isNotBlank()) {
                                        sb.append("<br><br>")
                                    }
                                    var readingHtml = StringBuilder()
                                    if ((zc.endsWith("?") || zc.endsWith("？")) && (zc.startsWith("?") || zc.startsWith(
                                            "？"
                                        ))
                                    ) { // 双问号，只显示有公共字的中间字列表
                                        if (diData.midd.isNullOrEmpty()) {                                // 有公共字才显示，没公共字就不显示
                                            continue
                                        } else {
                                            appendWordGroups(
                                                readingHtml,
                                                diData.midd,
                                                R.drawable.ic_middle
                                            )
                                        }
                                    } else if (zc.startsWith("?") || zc.startsWith("？")) { // 单问号开头，显示结尾字
                                        if (diData.end.isNullOrEmpty()) {
                                            continue
                                        } else {
                                            appendWordGroups(readingHtml, diData.end, R.drawable.ic_tail)
                                        }
                                    } else if (zc.endsWith("?") || zc.endsWith("？")) { // 单问号结尾，显示开头字
                                        if (diData.start.isNullOrEmpty()) {
                                            continue
                                        } else {
                                            appendWordGroups(
                                                readingHtml,
                                                diData.start,
                                                R.drawable.ic_head
                                            )
                                        }
                                    } else { // 需要显示有注音的列表，无则不显示
                                        if (!diData.start.isNullOrEmpty()) {
                                            appendWordGroups(
                                                readingHtml,
                                                diData.start,
                                                R.drawable.ic_head
                                            )
                                            if (diData.midd.isNullOrEmpty()) {
                                                if (!diData.end.isNullOrEmpty()) {
                                                    readingHtml.append("<br>")
                                                }
                                            } else {
                                                readingHtml.append("<br>")
                                            }
                                        }

                                        if (!diData.midd.isNullOrEmpty()) {
                                            appendWordGroups(
                                                readingHtml,
                                                diData.midd,
                                                R.drawable.ic_middle
                                            )
                                            if (!diData.end.isNullOrEmpty()) {
                                                readingHtml.append("<br>")
                                            }
                                        }
                                        if (!diData.end.isNullOrEmpty()) {
                                            appendWordGroups(
                                                readingHtml,
                                                diData.end,
                                                R.drawable.ic_tail
                                            )
                                        }
                                    }

                                    // An item contributes only when it wrote something; its red
                                    // pinyin heading appears only when the record has several
                                    // items, and i counts written items so <br><br> goes only
                                    // between them.
                                    if (!readingHtml.isNullOrEmpty()) {
                                        if (diList!!.size > 1) {
                                            sb.append("<b><font color='#FF2222'>")
                                            sb.append(diData.pinyin)
                                            sb.append("</font></b><br>")
                                        }
                                        sb.append(readingHtml)
                                        i++
                                    }

                                }
                                // If every item was skipped, content becomes an empty string
                                // rather than robot_no_cz.
                                var finalResult = sb.toString()
                                content = finalResult
                            }
                        } else {
                            // 单字组成的词，按单字去读取详情
                            var key = zc.replace(".", "")
                            if (key.contains("？")) {
                                key = key.replace("？", "?")
                            }

                            // Full-width ？ has become ?, and the backreference regex collapses
                            // runs such as ??? into one ?.
                            key =
                                key.replace("(\\?)\\1+".toRegex(), "$1")
                            // Each ? becomes .+, so one ? stands for one or more characters; 好?学
                            // gives 好.+学.
                            var virtualRegex = key.replace("?", ".+")
                            // Leading and trailing ? are stripped from key only; virtualRegex
                            // keeps them, so ?好?学 keeps .+好.+学 while key becomes 好?学.
                            if (key.startsWith("?")) {
                                key = key.replaceFirst("?", "")
                            }
                            if (key.endsWith("?")) {
                                key = key.substring(0, key.length - 1)
                            }

                            // A ? left inside key marks a gap: candidates come from the start,
                            // midd and end lists of the first character's "c_" record, and each is
                            // kept only when its whole key matches virtualRegex. With 好.+学, 好学
                            // fails because the gap needs at least one character, while any
                            // three-character key 好X学 passes.
                            if (key.contains("?")) {
                                var wordDataStr: String? =
                                    getCikuDataByKey("c_${chars[0]}", ".robot")
                                var wildcardList: ArrayList<WordWildcardMatchingInfo>? =
                                    gson.fromJson(
                                        wordDataStr,
                                        object :
                                            TypeToken<ArrayList<WordWildcardMatchingInfo>>() {}.type
                                    )

                                if (!wildcardList.isNullOrEmpty()) {

                                    var set = ArrayList<String>()
                                    for (wildcardData in wildcardList) {
                                        if (wildcardData.start != null) {
                                            for (st in wildcardData.start!!) {
                                                // The pattern is compiled for every candidate; a
                                                // PatternSyntaxException here reaches only the outer
                                                // handler, which blanks the whole answer.
                                                val regexPattern = Pattern.compile(virtualRegex)
                                                val virtualMatcher =
                                                    regexPattern.matcher(TextConverter.KeyEncoder.keyOf(st))
                                                val find = virtualMatcher.matches()
                                                if (find) {
                                                    set.add(st)
                                                }
                                            }
                                        }

                                        if (wildcardData.midd != null) {
                                            for (st in wildcardData.midd!!) {
                                                val regexPattern = Pattern.compile(virtualRegex)
                                                val virtualMatcher =
                                                    regexPattern.matcher(TextConverter.KeyEncoder.keyOf(st))
                                                val find = virtualMatcher.matches()
                                                if (find) {
                                                    set.add(st)
                                                }
                                            }
                                        }
                                        if (wildcardData.end != null) {
                                            for (st in wildcardData.end!!) {
                                                val regexPattern = Pattern.compile(virtualRegex)
                                                val virtualMatcher =
                                                    regexPattern.matcher(TextConverter.KeyEncoder.keyOf(st))
                                                val find = virtualMatcher.matches()
                                                if (find) {
                                                    set.add(st)
                                                }
                                            }
                                        }
                                    }
                                    // iconRes 0 writes the matches with no heading image; an empty
                                    // set appends nothing, so content stays robot_no_cz.
                                    appendWordGroups(sb, set, 0)
                                    if (!sb.isNullOrEmpty()) {
                                        content = sb.toString()
                                    }
                                }
                            } else {
                                // Without an inner ?, the remaining characters form one word whose
                                // "c_" record is read directly; for ?好学 this is c_好学, shown by the
                                // same position rules as the single-character path.
                                var wordDataStr: String? =
                                    getCikuDataByKey("c_${key.replace("?", "")}", ".robot")

                                var diList: ArrayList<WordWildcardMatchingInfo>? =
                                    gson.fromJson(
                                        wordDataStr,
                                        object :
                                            TypeToken<ArrayList<WordWildcardMatchingInfo>>() {}.type
                                    )
                                if (diList != null) {
                                    var i = 0
                                    for (diData in diList) {
                                        // itemStart marks where this item's output begins, so the
                                        // deletion below never removes text written for an earlier
                                        // item.
                                        val itemStart = sb.length
                                        if (i > 0 && sb.isNotBlank()) {
                                            sb.append("<br><br>")
                                        }

                                        // Flags an item whose needed list is empty; unlike the
                                        // single-character path, such an item still advances i.
                                        var isWordCymbolInvalid1 = false
                                        if ((zc.endsWith("?") || zc.endsWith("？")) && (zc.startsWith(
                                                "?"
                                            ) || zc.startsWith("？"))
                                        ) { // 双问号显示有公共字的中间字列表
                                            if (diData.midd.isNullOrEmpty()) {                                // 有公共字才显示，没公共字就不显示
                                                isWordCymbolInvalid1 = true
                                            } else {
                                                if (diList.size > 1) {
                                                    if (!diData.pinyin.isNullOrEmpty()) {
                                                        sb.append("<b><font color='#FF2222'>")
                                                        sb.append(diData.pinyin)
                                                        sb.append("</font></b><br>")
                                                    }
                                                }
                                                appendWordGroups(
                                                    sb,
                                                    diData.midd,
                                                    R.drawable.ic_middle
                                                )
                                            }

                                        } else if (zc.startsWith("?") || zc.startsWith("？")) { // 单问号开头，显示结尾字
                                            if (diData.end.isNullOrEmpty()) {
                                                isWordCymbolInvalid1 = true
                                            } else {
                                                if (diList.size > 1) {
                                                    if (!diData.pinyin.isNullOrEmpty()) {
                                                        sb.append("<b><font color='#FF2222'>")
                                                        sb.append(diData.pinyin)
                                                        sb.append("</font></b><br>")
                                                    }
                                                }
                                                appendWordGroups(
                                                    sb,
                                                    diData.end,
                                                    R.drawable.ic_tail
                                                )
                                            }
                                        } else if (zc.endsWith("?") || zc.endsWith("？")) { // 单问号结尾，显示开头字
                                            if (diData.start.isNullOrEmpty()) {
                                                isWordCymbolInvalid1 = true
                                            } else {
                                                if (diList.size > 1) {
                                                    if (!diData.pinyin.isNullOrEmpty()) {
                                                        sb.append("<b><font color='#FF2222'>")
                                                        sb.append(diData.pinyin)
                                                        sb.append("</font></b><br>")
                                                    }
                                                }
                                                appendWordGroups(
                                                    sb,
                                                    diData.start,
                                                    R.drawable.ic_head
                                                )
                                            }
                                        } else { // 需要显示有注音的列表，无则不显示
                                            if (diList.size > 1) {
                                                if (!diData.pinyin.isNullOrEmpty()) {
                                                    sb.append("<b><font color='#FF2222'>")
                                                    sb.append(diData.pinyin)
                                                    sb.append("</font></b><br>")
                                                }
                                            }
                                            if (!diData.start.isNullOrEmpty()) {
                                                appendWordGroups(
                                                    sb,
                                                    diData.start,
                                                    R.drawable.ic_head
                                                )
                                                if (diData.midd.isNullOrEmpty()) {
                                                    if (!diData.end.isNullOrEmpty()) {
                                                        sb.append("<br>")
                                                    }
                                                } else {
                                                    sb.append("<br>")
                                                }
                                            }

                                            if (!diData.midd.isNullOrEmpty()) {
                                                appendWordGroups(
                                                    sb,
                                                    diData.midd,
                                                    R.drawable.ic_middle
                                                )
                                                if (!diData.end.isNullOrEmpty()) {
                                                    sb.append("<br>")
                                                }
                                            }
                                            if (!diData.end.isNullOrEmpty()) {
                                                appendWordGroups(
                                                    sb,
                                                    diData.end,
                                                    R.drawable.ic_tail
                                                )
                                            }

                                        }

                                        // 无内容时去掉最后追加的拼音标题
                                        if (isWordCymbolInvalid1) {
                                            var diStrPinyinLength =
                                                sb.lastIndexOf("<b><font color='#FF2222'>", sb.length)
                                            if (diStrPinyinLength >= itemStart) {
                                                sb.delete(diStrPinyinLength, sb.length)
                                            }
                                        }

                                        i++
                                    }
                                    var finalResult = sb.toString()
                                    content = finalResult
                                } else {
                                    // A null record falls back to the .dict entry for key: if that
                                    // word exists, robot_cz_noneed is shown, otherwise robot_no_cz
                                    // stays.
                                    var mWord = getDictWordByKey(key)
                                    if (mWord != null) {
                                        content = ctx.getString(R.string.robot_cz_noneed)
                                    }
                                }
                            }
                        }

                    }
                }
            }

            // One entry with inputType 146 and chatType 3, keeping the raw input as searchKey.
            var info = ChatRobotInfo()
            info.inputType = 146
            info.chatType = 3
            info.searchKey = chatTextContent
            info.chatTextContent = content

            return info
        } catch (e: Throwable) {
            // The blank entry leaves every field as ChatRobotInfo's constructor sets it.
            return ChatRobotInfo()
        }
    }

    /**
     * Collects one WordWildcardMatchingInfo per polyUwid of the key's .dict word: the word for
     * each uwid must have non-empty wordData whose JSON holds a "words" object, which gson maps
     * onto the info before the first pron's pinyin is copied in. Words failing either test are
     * skipped, a key with no word or no polyUwid gives an empty list, and malformed wordData
     * throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    private fun loadPolyWordInfos(key: String): java.util.ArrayList<WordWildcardMatchingInfo> {
        val wordInfos = java.util.ArrayList<WordWildcardMatchingInfo>()
        val polyWord = getDictWordByKey(key)
        if (polyWord?.polyUwid != null) {
            for (polyId in polyWord.polyUwid!!) {
                var gson: Gson = GsonProvider.provideGson()
                var diInfo: WordWildcardMatchingInfo?
                var word = getDictWordByUwid(polyId)
                var wordsObj: JSONObject? = null
                if (word != null && !TextUtils.isEmpty(word.wordData)
                    && JSONObject(word.wordData).optJSONObject("words").also {
                        wordsObj = it
                    } != null) {
                    diInfo = gson.fromJson(wordsObj.toString(), WordWildcardMatchingInfo::class.java)
                    // A null pron leaves pinyin null.
                    var pinyin = word.pron?.get(0)?.pinyin
                    diInfo.pinyin = pinyin
                } else {
                    diInfo = null
                }

                if (diInfo != null) {
                    wordInfos.add(diInfo)
                }
            }
        }

        return wordInfos
    }
    /**
     * 高亮首字
     */
    internal fun highlightFirstChar(text: String?): String {
        // Null or empty text gives "", a single character comes back unchanged, and longer text
        // has its first character wrapped in a green font tag: 学习 becomes <font
        // color="#51A46C">学</font>习.
        if (text.isNullOrEmpty()) return ""
        else if (text.length < 2) {
            return text
        } else {
            var first = text.substring(0, 1)
            var other = text.substring(1)
            val firstChar = StringBuilder()
            firstChar.append("${"<font color=\"" + "#51A46C" + "\">"}${first}${"</font>"}${other}")
            return firstChar.toString()
        }
    }

    /**
     * Only types 7 and 8 reach canFreeUse, with 110 and 11 respectively and a null keyword passed
     * as ""; every other type returns false without calling it.
     */
    fun checkFreeUse(
        lifecycleScope: CoroutineScope?,
        type: Int,
        keyWord: String?
    ): Boolean {

        if (type == 7) {
            return canFreeUse(lifecycleScope, 110, keyWord ?: "")

        } else if (type == 8) {
            return canFreeUse(lifecycleScope, 11, keyWord ?: "")
        }
        return false
    }

    /**
     * Always returns exactly five groups, which intersectGroups relies on; a list of two or fewer
     * items gives five empty groups. Otherwise the first two items are parsed as ints packing four
     * 16-bit counts, the fifth count is the remainder, and each group is a subList view over the
     * fetched list in order.
     */
    fun splitUwidGroups(key: String): ArrayList<List<String>> {
        var list = ArrayList<List<String>>()
        val uwids = getUwidListByKey(key, ".sugg")
        if (uwids.isNullOrEmpty() || uwids!!.size <= 2) {
            list.add(ArrayList())
            list.add(ArrayList())
            list.add(ArrayList())
            list.add(ArrayList())
            list.add(ArrayList())
        } else {
            // 前两项各以高、低16位存放前四组的数量，其余为五组uwid
            var bytes1 = Integer.parseInt(uwids!![0].toString())
            // Example: a first item of 196610 (0x00030002) gives count1 3 and count2 2, a second
            // of 1 gives count3 0 and count4 1; with 10 items, count5 is 10 - 2 - 3 - 2 - 0 - 1 =
            // 2, so the groups are items 2 to 4, 5 to 6, none, 7, and 8 to 9.
            var bytes2 = Integer.parseInt(uwids!![1].toString())
            var count1 = bytes1 shr 16
            var count2 = bytes1 and 0xFFFF
            var count3 = bytes2 shr 16
            var count4 = bytes2 and 0xFFFF
            var count5 = uwids!!.size - 2 - count1 - count2 - count3 - count4
            // A zero count still adds an empty group, keeping indexes 0 to 4 aligned across tags.
            if (count1 > 0) {
                list.add(uwids!!.subList(2, 2 + count1))
            } else {
                list.add(ArrayList())
            }
            if (count2 > 0) {
                list.add(uwids!!.subList(2 + count1, 2 + count1 + count2))
            } else {
                list.add(ArrayList())
            }
            if (count3 > 0) {
                list.add(uwids!!.subList(2 + count1 + count2, 2 + count1 + count2 + count3))
            } else {
                list.add(ArrayList())
            }
            if (count4 > 0) {
                list.add(
                    uwids!!.subList(
                        2 + count1 + count2 + count3,
                        2 + count1 + count2 + count3 + count4
                    )
                )
            } else {
                list.add(ArrayList())
            }
            if (count5 > 0) {
                list.add(
                    uwids!!.subList(
                        2 + count1 + count2 + count3 + count4,
                        uwids!!.size
                    )
                )
            } else {
                list.add(ArrayList())
            }
        }
        return list
    }

    /**
     * Both arguments must hold at least five groups since indexes 0 to 4 are read; an empty
     * argument returns an empty list. Each group is copied before retainAll, so the subList views
     * from splitUwidGroups are never altered. Example: [a, b, c] against [c, a] gives [a, c], in
     * the first list's order.
     */
    fun intersectGroups(
        firstTagGroupList: ArrayList<List<String>>,
        secondTagGroupList: ArrayList<List<String>>
    ): ArrayList<List<String>> {
        var step1GroupList = ArrayList<List<String>>()
        if (firstTagGroupList.isEmpty() || secondTagGroupList.isEmpty())
            return step1GroupList
        for (i in 0 until 5) {
            var firstGroup = ArrayList(firstTagGroupList.get(i))
            var secondGroup = ArrayList(secondTagGroupList.get(i))
            // A group empty on either side gives an empty group rather than being dropped, so the
            // result keeps five groups.
            if (!firstGroup.isNullOrEmpty() && !secondGroup.isNullOrEmpty()) {
                firstGroup.retainAll(secondGroup)
                step1GroupList.add(firstGroup)
            } else step1GroupList.add(ArrayList())
        }
        return step1GroupList
    }

    /**
     * 拆分成单字
     */
    private fun splitChineseChars(chars: String?): ArrayList<String>? {
        // Null or empty input gives null; otherwise each UTF-16 char isChinese accepts becomes its
        // own string, in order with duplicates kept, and the list is empty when none qualify.
        if (chars.isNullOrEmpty()) return null
        var result = ArrayList<String>()
        val characters = chars.toCharArray()
        for (char in characters) {
            // 是汉字
            if (TextConverter.KeyEncoder.isChinese(
                    char.toString()
                )
            ) result.add(
                char.toString()
            )
        }

        return result
    }

    /**
     * Removes spaces, then applies one rewrite, ** to *, *? to * or ?* to *, and recurses until
     * none applies; each rewrite shortens the string, so recursion ends. Example: "a **?b" becomes
     * "a**?b", then "a*?b", then "a*b".
     */
    fun simplifyWildcard(wordCymbol: String?): String? {
        var key: String? = wordCymbol

        if (key.isNullOrEmpty()) {
            return key
        } else {
            if (key.contains(" ")) {
                key = key.replace(" ", "")
            }
            if (key.contains("**")) {
                key = key.replace("**", "*")
                key = simplifyWildcard(key)
            } else if (key.contains("*?")) {
                key = key.replace("*?", "*")
                key = simplifyWildcard(key)
            } else if (key.contains("?*")) {
                key = key.replace("?*", "*")
                key = simplifyWildcard(key)
            }
            return key
        }
    }

    /**
     * Only logs through WelderexLogApi; robotChatDataArray is not cleared here.
     */
    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(
            tag, "RobotViewModel cache onCleared()"
        )
    }

    companion object {

        /**
         * Simple class name computed on first use, serving as the log tag in onCleared.
         */
        val tag: String by lazy {
            RobotViewModel::class.java.simpleName
        }

        /**
         * Orders strings by the length of their KeyEncoder key, shortest first; a null key counts
         * as length 0 and sorts to the front.
         */
        private val LengthComparator: (String, String) -> Int = { p1, p2 ->
            var p1Key = TextConverter.KeyEncoder.keyOf(p1)
            var p2Key = TextConverter.KeyEncoder.keyOf(p2)
            (p1Key?.length ?: 0) - (p2Key?.length ?: 0)
        }

        /**
         * Appends an optional heading image, then the words sorted by key length, starting a new
         * line whenever the length changes and after every gap words of one length: 5 for
         * two-character keys, 4 for three, 3 otherwise. Words with a null or empty key are
         * skipped, and a null or empty list appends nothing at all.
         */
        private fun appendWordGroups(
            html: StringBuilder,
            list: List<String>?,
            iconRes: Int
        ) {
            if (list.isNullOrEmpty()) {
            } else {
                // A positive iconRes is a drawable resource id written as the image source of a
                // heading. Zero writes no heading.
                if (iconRes > 0) {
                    html.append("<img src=\"")
                    html.append(iconRes)
                    html.append("\">")
                    html.append("<br><br>")
                }

                // The list is sorted in place, so the caller's list is reordered; the sort is
                // stable, so [学习, 好好学习, 好学] writes 学习 and 好学 on one line, then a <br>, then 好好学习.
                val comparator = Comparator(LengthComparator)
                Collections.sort(list, comparator)
                var compare = 0
                var count = 0
                for (zc in list) {

                    val key = TextConverter.KeyEncoder.keyOf(zc)
                    if (key.isNullOrEmpty()) {


                    } else {
                        // compare holds the key length of the current run, 0 meaning nothing
                        // written yet in this call; on a length change a <br> is added unless the
                        // HTML already ends with one, and the per-line count restarts.
                        if (compare == 0) {
                            compare = key.length
                        } else if (compare != key.length) {
                            compare = key.length
                            if (!html.toString()
                                    .endsWith("<br>")
                            ) html.append("<br>")
                            count = 0
                        }
                        html.append(zc)
                        html.append("&emsp;")


                        count++
                        var gap = 3
                        if (key.length == 3) {
                            gap = 4} else if (key.length == 2) {
                            gap = 5}

                        // For two-character keys a <br> follows the 5th, 10th and later words;
                        // when that break ends a run, the length-change step above skips a second
                        // one.
                        if (count % gap == 0) {
                            html.append("<br>")
                        }
                    }


                }
                // The closing </font> is written after every non-empty list.
                html.append("</font>")


            }
        }


        @JvmStatic
        fun toUserInfo(it: RobotChatEntity): ChatUserInfo {
            val info = ChatUserInfo()
            // The user-side message shows the entry's searchKey as its text and copies chatType,
            // searchKey and inputType unchanged.
            info.chatTextContent = it.searchKey
            info.chatType = it.chatType
            info.searchKey = it.searchKey
            info.inputType = it.inputType
            return info
        }

        @JvmStatic
        fun extractChatText(it: RobotChatEntity): String? {
            // Types 6, 7 and 3 pass chatTextContent through KeyEncoder.keyOf, types 4 and 101 only
            // trim it, and every other type gives an empty string; a null chatTextContent gives
            // null for 4 and 101.
            when (it.chatType) {
                6, 7, 3 -> {
                    return TextConverter.KeyEncoder.keyOf(it.chatTextContent)
                }

                4 -> {
                    return it.chatTextContent?.trim()
                }

                101 -> {
                    return it.chatTextContent?.trim()
                }

                else -> {
                    return ""
                }
            }
        }
    }
}

// 按词头取词典词条（.dict），没有时为 null
private fun BaseViewModel.getDictWordByKey(key: String?): DictWord? =
    getCikuDataByKey(DictWord::class.java, key, ".dict")

// uwid 对应的词头
private fun BaseViewModel.getKeyByUwid(uwid: String?): String? =
    CollectionDictApi.searchKeyByUwid(uwid, FontManager.getInstance().getDictionaryForDevice("17204", ".dict", true))
