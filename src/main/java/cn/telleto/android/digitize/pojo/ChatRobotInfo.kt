/*
 * Marks a robot chat entry as list item type 102.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChatRobotInfo() : RobotChatEntity(), MultiItemEntity {
    override fun getItemType(): Int {
        return 102
    }
}
