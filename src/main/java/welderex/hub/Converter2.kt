package welderex.hub

/** 组件工厂：从依赖容器创建组件实例 */
interface Converter2 {
    fun convert(container: DependencyContainer): Any?
}

/** 与 DependencyContainer 相同（部分组件以此名取依赖） */
typealias ConvertContext = DependencyContainer
