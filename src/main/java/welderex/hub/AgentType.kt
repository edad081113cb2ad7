package welderex.hub

/** 智能体请求类型（同 AgentRequestType） */
typealias AgentType = AgentRequestType
