package welderex.hub

/** 智能体请求（同 AgentRequestType），api 为接口路径 */
typealias AgentInfo = AgentRequestType

val AgentRequestType.api: String get() = path
