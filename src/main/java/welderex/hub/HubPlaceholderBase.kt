package welderex.hub

/** 不声明成员的基类（HubPlaceholder 继承它） */
open class HubPlaceholderBase
