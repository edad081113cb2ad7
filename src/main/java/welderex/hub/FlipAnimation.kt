package welderex.hub

/** 复习卡片的翻转动画（绕 Y 轴的 3D 旋转） */
typealias FlipAnimation = Rotate3dAnimation
