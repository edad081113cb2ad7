/*
 * Holds one dictionary lookup result: a candidate word identified by its uwid, plus display data
 * decoded from a byte payload, together with the command, grade, page-action, language-filter and
 * uwid-type codes used alongside it. The value constructor copies ids and levels first. It then
 * turns the part-of-speech string into English and Chinese labels through the shared JSON table in
 * AppResourceHub, or into pinyin for Chinese keys. Next it decodes two flag bytes followed by
 * tab-separated key=value fields. The static helpers classify a uwid by its top bits (uwid >> 22),
 * which is the same test the constructor uses to choose its English or Chinese branch.
 */
package com.welderex.ciku;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;

import welderex.hub.AppResourceHub;
import welderex.hub.PreferenceDelegate;

import org.json.JSONObject;

public class AppHdbDictWord {

    // 匹配到的候选词uwid
    public int uwid;
    // 匹配到的候选词(显示给用户)
    public String key;
    // 真正的key
    public String realKey;

    /**
     * Set only by the value constructor from outUwidType; isInvalidWord compares it with
     * WORD_TYPE_DICTIONARY_WORD, whereas the static helpers derive a type from uwid itself.
     */
    public int uwidType;
    public int wordType;
    /**
     * Stays -1 after the no-argument constructor; the value constructor replaces it with
     * inputBestLevel.
     */
    public int bestLevel = -1;
    // 是否选中;只是给UI使用
    public boolean isSelect;

    // 拓展的解析出来部分
    public String name;
    /**
     * name and json are filled from the name= and json= payload fields and stay null if those
     * fields are absent.
     */
    public String json;

    /**
     * Filled from the ws= payload field.
     */
    public String ws;

    // 下面的bitMap解析后的结果
    // 是否有前一个相同key的结果
    public boolean hasPreSameKeyUwid;
    // 是否有下一个相同key的结果
    public boolean hasNextSameKeyUwid;
    /**
     * isHc, isLw, isOxElem and isOxInter come from bits 0-3 of the second payload byte for English
     * uwids, while isHh and isHy come from bits 1 and 3 of that byte otherwise; the flags of the
     * other language stay false.
     */
    public boolean isHc;
    public boolean isLw;
    public boolean isHh;
    public boolean isHy;
    public boolean isOxElem;
    public boolean isOxInter;

    //UI显示
    public String bkau;//英音
    public String usau;//美音
    public String pame;
    public String pbre;
    public String exp;//释义
    // 中文拼音
    public String pinyin;

    // 中文的词性展示
    public String posCn;
    // 英文的词性展示
    public String posEn;
    // 英文 + 中文展示
    public String posAll;

    /**
     * Leaves every field at its default, with bestLevel at -1.
     */
    public AppHdbDictWord() {
    }

    public static String getHdbToken() {
        return (String) PreferenceDelegate.PreferenceStore.read(1, "", "1103");
    }

    public static final int HDB_BS_ES_SEARCH = 2;
    public static final int HDB_BS_EC_SEARCH = 3;
    public static final int HDB_BC_ES_SEARCH = 4;
    public static final int HDB_BC_EC_SEARCH = 5;
    public static final int HDB_LINK_SEARCH = 8;
    public static final int HDB_MATCH_CANDIDATES = 9;
    public static final int HDB_MATCH_ENG_SUGGEST = 13;
    public static final int HDB_MATCH_CHN_SUGGEST = 14;
    public static final int HDB_MATCH_SUGGEST = 10;
    public static final int HDB_MATCH_ENG_FANYI = 11;
    public static final int HDB_MATCH_ENG_FANYI2 = 15;
    public static final int HDB_MATCH_CHN_FANYI = 12;
    public static final int HDB_MATCH_CHN_FANYI2 = 16;
    public static final int HDB_MATCH_KOR_FANYI = 0x20;
    public static final int HDB_MATCH_KOR_FANYI2 = 0x24;
    public static final int HDB_MATCH_JPN_FANYI = 0x16;
    public static final int HDB_MATCH_JPN_FANYI2 = 0x1a;
    public static final int HDB_SCAN_SEARCH = 1;
    public static final int HDB_SCREEN_SEARCH = 7;
    public static final int HDB_SPLIT_SEARCH = 9;
    public static final int HDB_WORDPOS_SEARCH = 6;

    /**
     * The three arrays are parallel, so index i of each describes the same grade; each id equals
     * an HDR_SUBGRADE_* constant, e.g. index 0 is 66 = HDR_SUBGRADE_XX and the last index is 65 =
     * HDR_SUBGRADE_DEF.
     */
    public static String[] GRADE_NAMES = {"小学", "初中", "高中", "四级", "六级", "考研", "通用"};
    public static String[] SIMPLE_GRADE_NAMES = {"小", "初", "高", "四", "六", "研", "通"};
    public static int[] GRADE_IDS = {66, 67, 68, 69, 70, 71, 65};
    public static final int HDR_SUBGRADE_START = 0x40;
    public static final int HDR_SUBGRADE_DEF = 0x41;
    public static final int HDR_SUBGRADE_XX = 0x42;
    public static final int HDR_SUBGRADE_CZ = 0x43;
    public static final int HDR_SUBGRADE_GZ = 0x44;
    public static final int HDR_SUBGRADE_CET4 = 0x45;
    public static final int HDR_SUBGRADE_CET6 = 0x46;
    public static final int HDR_SUBGRADE_KY = 0x47;

    public static final int HDR_SUBPAGE_HOLDER = 1;

    public static final int HDR_SUBLANG_BrE = 0x01;
    public static final int HDR_SUBLANG_AmE = 0x02;

    public static final int HDR_SUBHOME_DEF = 0x02;
    public static final int HDR_SUBHOME_XX = 0x03;
    public static final int HDR_SUBHOME_CZ = 0x04;
    public static final int HDR_SUBHOME_GZ = 0x05;
    public static final int HDR_SUBHOME_HC = 0x06;
    public static final int HDR_SUBHOME_LW = 0x07;
    public static final int HDR_SUBHOME_NC = 0x08;
    public static final int HDR_SUBHOME_NZ = 0x09;
    public static final int HDR_SUBHOME_XH = 0x0a;
    public static final int HDR_SUBHOME_GH = 0x0b;
    public static final int HDR_SUBHOME_HY = 0x0c;
    public static final int HDR_SUBHOME_GS = 0x0d;
    public static final int HDR_SUBHOME_ZZ = 0x0e;
    public static final int HDR_SUBHOME_SX = 0x0f;

    public static final int HDR_ACTION_FAVORITE = 0x40;

    /*! 页面初始化 */
    public static final int HDR_ACTION_PAGE_INIT = 0x01;
    /*! 首次绘制 */
    public static final int HDR_ACTION_FIRST_DRAW = 0x02;
    /*! 整页绘制 */
    public static final int HDR_ACTION_WHOLE_DRAW = 0x04;
    /*! 自主绘制 */
    public static final int HDR_ACTION_DRAW = 0x06;
    /**
     * Action codes are bit flags combined by OR: HDR_ACTION_DRAW 0x06 is FIRST_DRAW 0x02 |
     * WHOLE_DRAW 0x04, HDR_ACTION_TOUCH 0x38 is CLICK 0x08 | START 0x10 | END 0x20, and TOUCH_DRAW
     * 0x104 is ACTIVE 0x100 | WHOLE_DRAW 0x04.
     */
    public static final int HDR_ACTION_TOUCH_DRAW = 0x104;
    public static final int HDR_ACTION_TOUCH = 0x38;
    public static final int HDR_ACTION_TOUCH_START = 0x10;
    public static final int HDR_ACTION_TOUCH_END = 0x20;
    public static final int HDR_ACTION_TOUCH_CLICK = 0x08;
    public static final int HDR_ACTION_FONT_STATS = 0x200;
    public static final int HDR_ACTION_PAGE_HIDE = 0x400;
    public static final int HDR_ACTION_AUDIO = 0x80;
    /*! 页面激活 */
    public static final int HDR_ACTION_ACTIVE = 0x100;

    public static final int FILTER_LANG_EN_YI = 0x0411;
    public static final int FILTER_LANG_YI_EN = 0x0412;
    public static final int FILTER_LANG_EN_FR = 0x0413;
    public static final int FILTER_LANG_FR_EN = 0x0414;
    public static final int FILTER_LANG_EN_GE = 0x0415;
    public static final int FILTER_LANG_GE_EN = 0x0416;
    public static final int FILTER_LANG_EN_SP = 0x0417;
    public static final int FILTER_LANG_SP_EN = 0x0418;
    public static final int FILTER_LANG_EN_AR = 0x041b;
    public static final int FILTER_LANG_AR_EN = 0x041c;
    public static final int FILTER_LANG_EN_JP = 0x041a;
    public static final int FILTER_LANG_JP_EN = 0x0441;
    public static final int FILTER_LANG_EN_EN = 0x0419;

    /**
     * UWID_TYPE_* values are compared with uwid >> 22, the top ten bits of a uwid; e.g. a uwid of
     * 0x40 << 22 = 0x10000000 has type UWID_TYPE_HAICI_EN.
     */
    public static final int UWID_TYPE_HAICI_EN = 0x40;
    public static final int UWID_TYPE_LW = 0x41;
    public static final int UWID_TYPE_DUANYU = 0x42;
    public static final int UWID_TYPE_LIJU = 0x43;
    public static final int UWID_TYPE_HAICI_CN = 0x44;
    public static final int UWID_TYPE_CHENGYU = 0x45;
    public static final int UWID_TYPE_PINYIN = 0x46;
    public static final int UWID_TYPE_GUSHICI = 0x48;
    public static final int UWID_TYPE_ZUOZHE = 0x49;
    public static final int UWID_TYPE_SHIJU = 0x4a;

    public static final int UWID_TYPE_CN_OLD = 0x6d;
    public static final int UWID_TYPE_HAICI_EN_OLD = 0x6c;
    public static final int UWID_TYPE_GUSHICI_OLD = 0x6e;
    public static final int UWID_TYPE_EN_OLD = 0x8c;

    public static final int UWID_SOURCE_ID_OTHER = 0;
    public static final int UWID_SOURCE_ID_SUGGESTION = 1;
    public static final int UWID_SOURCE_ID_POS = 2;
    public static final int UWID_SOURCE_ID_DICTIONARY = 3;
    public static final int UWID_SOURCE_ID_FANYI_CLICK = 4;
    // 分词
    public static final int UWID_SOURCE_ID_PARTICIPLE = 5;
    // 二次分词
    public static final int UWID_SOURCE_ID_SECOND_PARTICIPLE = 6;

    // 普通的结果
    public static final int WORD_TYPE_NORMAL_WORD = 0;
    // 词性标注的优先结果
    public static final int WORD_TYPE_POS_WORD = 1;
    // 词性标注建议的结果
    public static final int WORD_TYPE_SUGGESTION_WORD = 2;
    // 词典词
    public static final int WORD_TYPE_DICTIONARY_WORD = 3;
    // 分词的结果
    public static final int WORD_TYPE_PARTICIPLE_WORD = 4;

    // 分词标点符号的结果
    public static final int WORD_TYPE_PARTICIPLE_PUNCTUATION = 6;
    // 分词的非法分词
    public static final int WORD_TYPE_PARTICIPLE_ILLEGAL = 7;

    /**
     * 这拿到的是无效的数据
     */
    public boolean isInvalidWord() {
        // Returns true for a uwid of zero or below, and also whenever uwidType equals 3, the value
        // of WORD_TYPE_DICTIONARY_WORD.
        return uwid <= 0 || uwidType == WORD_TYPE_DICTIONARY_WORD;
    }

    /**
     * 是否是英文词条类型
     */
    public static boolean isHcYh(int uwid) {
        // The arithmetic shift keeps the sign, so a negative uwid yields a negative type and never
        // matches.
        return (uwid >> 22) == UWID_TYPE_HAICI_EN;
    }

    /**
     * 是否是LW、短语或例句类型
     */
    public static boolean isLw(int uwid) {
        // True only for UWID_TYPE_LW, UWID_TYPE_DUANYU and UWID_TYPE_LIJU (0x41-0x43);
        // UWID_TYPE_HAICI_EN 0x40 returns false.
        int type = uwid >> 22;

        switch (type) {
            case UWID_TYPE_LW: {
                return true;
            }
            case UWID_TYPE_DUANYU: {
                return true;
            }
            case UWID_TYPE_LIJU: {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是中文汉字
     */
    public static boolean isHcHz(int uwid) {
        // Matches only UWID_TYPE_HAICI_CN 0x44 and UWID_TYPE_CHENGYU 0x45; pinyin and the poetry
        // types return false.
        int type = uwid >> 22;
        switch (type) {
            case UWID_TYPE_HAICI_CN: {
                return true;
            }
            case UWID_TYPE_CHENGYU: {
                return true;
            }
        }

        return false;
    }

    /**
     * 根据uwid判断是否为英文关键字
     */
    public static boolean isEnKey(int uwid) {
        // Keeps bits 2-3 of the type: HAICI_EN 0x40 gives nibble 0, then 0 >> 2 = 0, so it is
        // English, and LIJU 0x43 gives 3 >> 2 = 0, also English; HAICI_CN 0x44 gives 4 >> 2 = 1,
        // so it is not English.
        int t1 = uwid >> 22;
        int t2 = t1 & 0x0f;
        int t3 = t2 >> 2;
        return t3 == 0;
    }

    public AppHdbDictWord(int input_uwid, String input_key, String input_pos,
                          byte[] dataBytes, int inputBestLevel, int outUwidType, int outWordType) {
        uwid = input_uwid;
        key = input_key;
        wordType = outWordType;
        uwidType = outUwidType;
        bestLevel = inputBestLevel;

        try {
            // Same test as isEnKey, computed once so that the part-of-speech text and the flag
            // byte both follow the same English or Chinese branch.
            boolean isEn = (((input_uwid >> 22) & 0x0f) >> 2) == 0;

            if (!TextUtils.isEmpty(input_pos)) {
                // 英文的解析逻辑
                if (isEn) {
                    StringBuilder posAllSb = new StringBuilder();
                    StringBuilder posEnSb = new StringBuilder();
                    StringBuilder posCnSb = new StringBuilder();
                    // Each character of input_pos is one part-of-speech code and is looked up on
                    // its own.
                    for (int i = 0; i < input_pos.length(); i++) {
                        AppResourceHub.instanceLazy.getValue();
                        String posInfo = String.valueOf(input_pos.charAt(i));
                        // 在词性表中查到的用表中的说明，查不到的保留原字符
                        if (posInfo != null && posInfo.length() != 0) {
                            // The parsed table is cached in the static AppResourceHub.posJson, so
                            // the JSON text is parsed only while that field is null; a parse
                            // failure jumps to the outer catch and leaves all later fields unset.
                            if (AppResourceHub.posJson == null) {
                                AppResourceHub.posJson = new JSONObject((String) AppResourceHub.posJsonText.getValue());
                            }
                            JSONObject posJson = AppResourceHub.posJson;
                            // A character missing from the table keeps the character itself as its
                            // label.
                            if (posJson != null && posJson.has(posInfo)) {
                                JSONObject currentPosJson = AppResourceHub.posJson;
                                if (currentPosJson != null) {
                                    posInfo = currentPosJson.optString(posInfo);
                                } else {
                                    posInfo = null;
                                }
                            }
                        } else {
                            posInfo = null;
                        }
                        if (!TextUtils.isEmpty(posInfo)) {
                            posAllSb.append(posInfo);
                            // A label "X|Y" adds X to posEn and Y to posCn while posAll keeps
                            // "X|Y"; a label without "|" goes only to posCn, and three or more
                            // parts add nothing to posEn or posCn.
                            String[] splitDict = posInfo.split("\\|");
                            if (splitDict != null) {
                                if (splitDict.length == 2) {
                                    posEnSb.append(splitDict[0]);
                                    posCnSb.append(splitDict[1]);
                                } else if (splitDict.length == 1) {
                                    posCnSb.append(splitDict[0]);
                                }
                            }
                            // A separator follows every non-empty label except the label from the
                            // last character; posCn uses a full-width comma.
                            if (i < input_pos.length() - 1) {
                                posAllSb.append(",");
                                posEnSb.append(",");
                                posCnSb.append("，");
                            }
                        }
                    }

                    posAll = posAllSb.toString();
                    posEn = posEnSb.toString();
                    posCn = posCnSb.toString();
                } else {
                    // 中文的拼音
                    AppResourceHub.instanceLazy.getValue();
                    // For non-English uwids input_pos is converted to pinyin instead, and posAll,
                    // posEn and posCn stay null.
                    pinyin = AppResourceHub.Companion.toPinyin(input_pos);
                }
            }

            // A null payload or one shorter than two bytes skips all flag and field parsing.
            if (dataBytes != null && dataBytes.length >= 2) {
                // 先是前面两个解析
                byte firstAttr1 = dataBytes[0];
                // Bits 0 and 1 of byte 0 mark the same-key neighbours; masking with 0x01 after the
                // shift makes the byte's sign irrelevant.
                hasPreSameKeyUwid = (firstAttr1 & 0x01) == 1;
                hasNextSameKeyUwid = ((firstAttr1 >> 1) & 0x01) == 1;

                byte secondAttr2 = dataBytes[1];
                if (isEn) {
                    isHc = (secondAttr2 & 0x01) == 1;
                    isLw = ((secondAttr2 >> 1) & 0x01) == 1;
                    isOxElem = ((secondAttr2 >> 2) & 0x01) == 1;
                    isOxInter = ((secondAttr2 >> 3) & 0x01) == 1;
                } else {
                    isHh = ((secondAttr2 >> 1) & 0x01) == 1;
                    isHy = ((secondAttr2 >> 3) & 0x01) == 1;
                }


                // The whole payload is decoded with the platform default charset and its first
                // three characters are dropped before splitting on tabs, so the key=value fields
                // must come after them.
                String attrStr = new String(dataBytes);
                if (attrStr.length() > 3) {
                    String dataStr = attrStr.substring(3);
                    String[] dataArray = dataStr.split("\t");
                    if (dataArray.length > 0) {
                        // Fields are matched by prefix; unknown fields are ignored, and a repeated
                        // field overwrites the earlier value.
                        for (String dataInfo : dataArray) {
                            if (dataInfo.startsWith("exp=")) {
                                exp = dataInfo.replace("exp=", "");
                            } else if (dataInfo.startsWith("pame=")) {
                                pame = dataInfo.replace("pame=", "");
                            } else if (dataInfo.startsWith("pbre=")) {
                                pbre = dataInfo.replace("pbre=", "");
                            } else if (dataInfo.startsWith("bkau=")) {
                                bkau = dataInfo.replace("bkau=", "");
                            } else if (dataInfo.startsWith("usau=")) {
                                usau = dataInfo.replace("usau=", "");
                            } else if (dataInfo.startsWith("key=")) {
                                realKey = dataInfo.replace("key=", "");
                            } else if (dataInfo.startsWith("name=")) {
                                name = dataInfo.replace("name=", "");
                            } else if (dataInfo.startsWith("json=")) {
                                json = dataInfo.replace("json=", "");
                            } else if (dataInfo.startsWith("ws=")) {
                                ws = dataInfo.replace("ws=", "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the object still exists with uwid, key and
            // the type and level fields set, but fields not yet parsed keep their defaults.
            WelderexLogApi.INSTANCE.exception("AppHdbDictWord", e);
        }
    }

    /**
     * The annotation only silences Android lint's MissingPermission check; the serial itself comes
     * from WelderexAppEnvApi.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceSn() {
        return WelderexAppEnvApi.Companion.getDeviceSn();
    }

    @Override
    public String toString() {
        return "AppHdbDictWord{" +
                "uwid=" + uwid +
                ", key='" + key +
                ", realKey='" + realKey +
                ", uwid=" + uwid +
                ", uwidType=" + uwidType +
                ", wordType=" + wordType +
                ", name=" + name +
                ", json=" + json +
                '}';
    }
}
