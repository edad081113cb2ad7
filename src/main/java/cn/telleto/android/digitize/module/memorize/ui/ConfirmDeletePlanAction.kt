package cn.telleto.android.digitize.module.memorize.ui

// 删除计划确认：即 PlanConfirmAction（确定键删除复习计划并关闭对话框）
typealias ConfirmDeletePlanAction = PlanConfirmAction
