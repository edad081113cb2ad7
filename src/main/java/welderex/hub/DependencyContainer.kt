package welderex.hub

/** 组件容器：按类型取已注册的依赖，没有时为 null */
interface DependencyContainer {
    fun <T> get(type: Class<T>): T?
}
