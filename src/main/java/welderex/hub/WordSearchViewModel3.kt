package welderex.hub

/** 单词录入（扫码导入、手动输入）页的 ViewModel：同 SearchController */
typealias WordSearchViewModel3 = SearchController
