/*
 * A no-argument callback that opens the IELTS course's linkUrl through the fragment's openWebPage;
 * a null link does nothing.
 */
package cn.telleto.android.digitize.module.home.fragment

import cn.telleto.android.digitize.pojo.TikuzhanRequestBean

class IeltsCourseLinkOpener(
        private val course: TikuzhanRequestBean.IeltsCourse,
        private val fragment: DailyTikuzhanFragment
) : () -> Unit {

    override fun invoke() {
        course.linkUrl?.apply(fragment::openWebPage)
    }

}
