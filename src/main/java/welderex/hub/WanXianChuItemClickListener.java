/*
 * Opens course content for a tapped row by taking the item at that position from the adapter data
 * and passing its id, together with Boolean.FALSE, to the activity's openCourseContent. A null
 * adapter, null data or a non-CourseContentDataInfo item still calls openCourseContent, with a
 * null id.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.ui.HomeModuleWanXianChuActivity;
import cn.telleto.android.digitize.pojo.CourseContentDataInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class WanXianChuItemClickListener implements BaseQuickAdapter.OnItemClickListener {

  public final HomeModuleWanXianChuActivity activity;

  public WanXianChuItemClickListener(HomeModuleWanXianChuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    List data;
    Object item;
    if (baseQuickAdapter != null && (data = baseQuickAdapter.getData()) != null) {
      // The position must be within the adapter data, or get throws IndexOutOfBoundsException.
      item = data.get(position);
    } else {
      item = null;
    }
    CourseContentDataInfo info;
    if (item instanceof CourseContentDataInfo) {
      info = (CourseContentDataInfo) item;
    } else {
      info = null;
    }
    activity.openCourseContent(info != null ? info.getId() : null, Boolean.FALSE);
  }
}
