package cn.telleto.android.digitize.pojo

/**
 * 易错字辨析（DictWord.DictPingfenInfo.yicuo 的列表项，由 json 解析；界面只判断列表是否为空）
 */
class DictYicuoInfo
