package com.welderex.ciku.component

/** 切片学习页的一条学习数据（WordSliceAudioView.pageStudyListData 的元素） */
class Origin
