package com.welderex.ciku.component

import android.app.Dialog
import android.content.Context

/** 切片学习页的输入作答（描红）弹框（WordSliceAudioView.typingDialog） */
class TypingAnswerDialog(context: Context) : Dialog(context)
