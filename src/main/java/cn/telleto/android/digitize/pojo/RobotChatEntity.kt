/*
 * Carries one message of the smart-entry chat, either user input or robot reply as marked by
 * chatType, plus whatever result data a reply holds: server text, sentence structure, idiom chain,
 * found formats, robotJinFanInfo or SVG content. The class is open, so subclasses can add fields
 * to a message.
 */
package cn.telleto.android.digitize.pojo

/**
 * 智能入口的会话聊天内容bean
 */
open class RobotChatEntity {

    /**
     * 对话的类型，用户输入or机器人回复
     */
    var chatType: Int = 0

    /***
     * 用户输入的要搜索的字词
     */
    var searchKey: String? = null

    /**
     * 用户输入框输入的原始内容
     */
    var userInputAll: String? = null

    /**
     * 从服务端获取的文字内容
     */
    var chatTextContent: String? = null

    /**
     * 本次是否有数据
     */
    var validData: Boolean = false

    /**
     * 格式结构
     */
    var sentenceList: List<String>? = null

    /**
     * 成语接龙
     */
    var jielongList: List<String>? = null

    /**
     * 查询到的格式
     */
    var geshiList: List<RobotSearchResultInfo>? = null

    /**
     * 必要的时候最多显示多少个字词结果
     */
    var showCount = 0

    /**
     * 筋反包
     */
    var robotJinFanInfo: WordJinFanInfo? = null

    /**
     * svg文件的内容
     */
    var svgFileString: String? = null

    /**
     * 对话机器人输入的内容的type
     */
    var inputType: Int = 146

    /**
     * ROBOT_CHAT_TYPE_USER and ROBOT_CHAT_TYPE_ROBOT are the two values meant for chatType; the
     * single-digit values name reply kinds such as stroke order, word building or idiom chain.
     */
    companion object {
        /**
         * 用户输入
         */
        const val ROBOT_CHAT_TYPE_USER = 101

        /**
         * 机器人回复
         */
        const val ROBOT_CHAT_TYPE_ROBOT = 102

        /**
         * 笔顺
         */
        const val ROBOT_CHAT_TYPE_BISHUN = 2

        /**
         * 组词
         */
        const val ROBOT_CHAT_TYPE_ZUCI = 3

        /**
         * 部首
         */
        const val ROBOT_CHAT_TYPE_BUSHOU = 4

        /**
         * 筋反包
         */
        const val ROBOT_CHAT_TYPE_JINFAN = 6

        /**
         * 格式
         */
        const val ROBOT_CHAT_TYPE_GESHI = 7

        /**
         * 接龙
         */
        const val ROBOT_CHAT_TYPE_JIELONG = 8

        /**
         * 辨析
         */
        const val ROBOT_CHAT_TYPE_BIANXI = 9
    }

}
