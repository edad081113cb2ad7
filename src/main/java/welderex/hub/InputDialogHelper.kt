package welderex.hub

/** 输入框对话框（showInputDialog），同 DialogHelper */
typealias InputDialogHelper = DialogHelper
