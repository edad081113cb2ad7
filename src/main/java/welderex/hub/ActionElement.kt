package welderex.hub

/** action 相关接口的公共父接口，本身不声明成员 */
interface ActionElement
