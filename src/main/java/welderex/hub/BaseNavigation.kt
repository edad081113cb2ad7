package welderex.hub

/**
 * 页面导航约定的基础接口，本身不声明成员（AppNavigation 继承它）。
 */
interface BaseNavigation
