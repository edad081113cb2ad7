package welderex.hub

/**
 * 只用作日志标签来源：taggedComponentTag 取它的类名。
 */
class TaggedComponent
