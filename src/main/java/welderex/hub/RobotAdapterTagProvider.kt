/*
 * Lazy initializer that yields RobotChatPagerAdapter's simple class name for use as a tag.
 */
package welderex.hub

import kotlin.jvm.internal.Lambda

object RobotAdapterTagProvider : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return RobotChatPagerAdapter::class.java.simpleName
    }
}
