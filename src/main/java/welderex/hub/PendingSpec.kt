package welderex.hub

/** 待生效的配置（灰度 gray / 暂缓 withhold），由 PendingSpecHolder 持有 */
class PendingSpec
