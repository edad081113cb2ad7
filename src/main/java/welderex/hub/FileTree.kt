package welderex.hub

/** 文件系统（okio）：列目录、读元数据、删除 */
typealias FileTree = okio.FileSystem

/** 文件系统中的一个路径（okio） */
typealias FileEntry = okio.Path
