package welderex.hub

/** 把账号表的一行读入 AppAccountInfo，即 AccountInfoCursorReader */
typealias AccountCursorMapper = AccountInfoCursorReader
