package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.ChatUserInfo
import com.caverock.androidsvg.SVG
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppAccountApi
import java.io.InputStream

// 智能问答聊天列表（RobotChatListAdapter）用到的小工具

/** 聊天记录表：写操作以此对象加锁，共用日志标签 */
object RobotChatDbHelper {
    @JvmField
    val tag: String = RobotChatDbHelper::class.java.simpleName
}

object RobotTextUtils {
    /** 笔顺 svg：统一笔画颜色、去掉田字格线 */
    @JvmStatic
    fun getSvgContent(svg: String?): String = TextConverter.TextRules.normalizeSvg(svg) ?: ""

    /** 接龙词条的显示文字（去掉标签） */
    @JvmStatic
    fun getWordText(word: String?): String? = TextConverter.TextRules.stripHtml(word)?.trim()
}

/** 解析 svg 文本 */
class SvgParser {
    fun parse(input: InputStream): SVG = SVG.getFromInputStream(input)
}

/** 当前登录用户的头像地址（lazy 初始化用） */
class UserIconUrlInitializer private constructor() : () -> String {
    override fun invoke(): String = WelderexAppAccountApi.getLoginUserInfo()?.iconUrl ?: ""

    companion object {
        @JvmField
        val INSTANCE = UserIconUrlInitializer()
    }
}

/** 长按用户消息：复制/删除菜单 */
class UserChatLongClickListener(
    private val info: ChatUserInfo,
    private val adapter: RobotChatListAdapter,
    private val holder: BaseViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.showContextMenu(holder.adapterPosition, info.chatTextContent ?: "", false)
        return true
    }
}

/** 长按机器人回复：复制/删除菜单 */
class RobotChatLongClickListener(
    private val info: ChatRobotInfo,
    private val adapter: RobotChatListAdapter,
    private val holder: BaseViewHolder,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.showContextMenu(holder.adapterPosition, info.chatTextContent ?: "", false)
        return true
    }
}
