package cn.telleto.android.digitize.widgets

import android.content.Context
import android.view.View

/**
 * 测验结果页日历的月视图样式（有记录的日期用彩色标记），交给 CalendarView.setMonthView 使用；
 * 日期格子与标记由 CalendarView 绘制。
 */
class ColorfulMonthView(context: Context) : View(context)
