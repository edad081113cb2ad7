package welderex.hub

/** assets 字体的读取（loadTypeface / getTypeface），即 FontManager */
typealias BoxPolicyHelper = FontManager
