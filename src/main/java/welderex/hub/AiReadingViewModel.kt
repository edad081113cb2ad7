package welderex.hub

/** AI 短文阅读各页面共用的 ViewModel（输入、翻译、分句） */
typealias AiReadingViewModel = AiHomeViewModel
