package welderex.hub

/** 课程模块的会员入口，转到 MembershipManager.MembershipChecker */
object LessonHubProxy {
    /** 是否已授权 grant（为空时看应用会员） */
    @JvmStatic
    fun checkAuth(grant: String?): Boolean = MembershipManager.MembershipChecker.isAuthorizedForGrant(grant)

    /** 是否为永久会员 */
    @JvmStatic
    fun hasPerpetualMember(): Boolean = MembershipManager.MembershipChecker.hasPerpetualMembership()

    /** 打开会员购买（dtype 为课程，fromBanner 表示从会员条进入） */
    @JvmStatic
    fun isMemberJumpBuy(dtype: String?, fromBanner: Boolean) = MembershipManager.MembershipChecker.showVipDialog(dtype, fromBanner)
}
