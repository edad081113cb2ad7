package welderex.hub

/** 游标读取后自动关闭，同 HubDatabase.DatabaseOps */
typealias CursorHelper = HubDatabase.DatabaseOps
