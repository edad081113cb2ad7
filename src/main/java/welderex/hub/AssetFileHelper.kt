package welderex.hub

/** assets 文件读取，即 AssetReader */
typealias AssetFileHelper = AssetReader
