package welderex.hub

/** 屏幕尺寸与状态栏工具，同 DensityUtils.Display2 */
typealias Display2 = DensityUtils.Display2
