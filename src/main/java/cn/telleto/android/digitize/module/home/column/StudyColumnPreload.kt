package cn.telleto.android.digitize.module.home.column

import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean

/** 栏目进度：每个栏目学过的条目占全部条目的百分比（100 时显示完成标记），发到 progressLiveData */
internal fun studyColumnPreload(fragment: StudyColumnFragment) {
    val studyViewModel = StudyViewModel()
    val progress = HashMap<String, Float>()
    fragment.studyAdapter?.data?.toList()?.forEach { item ->
        val info = (item as? HomeModuleColumnBean)?.columnInfo ?: return@forEach
        val dtype = info.dtype ?: return@forEach
        val total = studyViewModel.getDailyStudyUwidList(dtype, info.key).toSet().size
        if (total > 0) progress[dtype] = (studyViewModel.getStudyHistoryList(dtype)?.size ?: 0) * 100f / total
    }
    fragment.viewModel.progressLiveData.postValue(progress)
}
