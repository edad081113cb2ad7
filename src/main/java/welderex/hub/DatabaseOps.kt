package welderex.hub

/** 数据库操作入口，即 HubDatabase 的伴生对象 */
typealias DatabaseOps = HubDatabase.DatabaseOps
