/*
 * Marks a user chat entry as list item type 101.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class ChatUserInfo : RobotChatEntity(), MultiItemEntity {
    override fun getItemType(): Int {
        return 101
    }
}
