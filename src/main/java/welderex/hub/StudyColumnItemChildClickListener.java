/*
 * Handles taps on child views in the study column list. It works on the adapter's flat data list,
 * and the index arithmetic assumes each HomeModuleTitleBean title is followed directly by its sub
 * items. The move-up and move-bottom buttons build a copy of that list with the tapped title group
 * moved past its neighboring title group, install the copy with setNewData and then call
 * fragment.saveStructSort2. The add button passes the tapped column's info and its position to
 * fragment.addColumn. Neighbor searches read the adapter's unchanged data while edits go to the
 * copy, so their indices refer to the old order.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.home.column.StudyColumnFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean;
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welderex.log.api.WelderexLogApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class StudyColumnItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  public final StudyColumnFragment fragment;

  public StudyColumnItemChildClickListener(StudyColumnFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    WelderexLogApi api = WelderexLogApi.INSTANCE;
    api.info(fragment.getLogTag(), "position = " + position);
    HomeModuleTitleBean toTitleBean = null;
    Integer viewId;
    if (view != null) {
      viewId = view.getId();
    } else {
      viewId = null;
    }
    if (viewId != null && viewId.intValue() == R.id.iv_move_up) {
      String tag = fragment.getLogTag();
      BaseQuickAdapter sizeAdapter = fragment.getStudyAdapter();
      List sizeData;
      Integer size;
      if (sizeAdapter != null && (sizeData = sizeAdapter.getData()) != null) {
        size = sizeData.size();
      } else {
        size = null;
      }
      api.info(tag, "position = " + position + " size = " + size);
      // index is the row just above the tapped one; a tap at position 1 returns here, so that row
      // never moves up.
      int index = position - 1;
      if (index == 0) {
        return;
      }
      BaseQuickAdapter checkAdapter = fragment.getStudyAdapter();
      if (checkAdapter == null || checkAdapter.getData() == null) {
        return;
      }
      ArrayList list = new ArrayList<>();
      BaseQuickAdapter copyAdapter = fragment.getStudyAdapter();
      List copyData;
      if (copyAdapter != null) {
        copyData = copyAdapter.getData();
      } else {
        copyData = null;
      }
      Objects.requireNonNull(copyData);
      list.addAll((Collection) copyData);
      BaseQuickAdapter fromAdapter = fragment.getStudyAdapter();
      List fromData;
      MultiItemEntity fromEntity;
      if (fromAdapter != null && (fromData = fromAdapter.getData()) != null) {
        // position must be a valid index into the adapter data, or get throws
        // IndexOutOfBoundsException.
        fromEntity = (MultiItemEntity) fromData.get(position);
      } else {
        fromEntity = null;
      }
      AbstractExpandableItem fromTitleBean;
      if (fromEntity instanceof HomeModuleTitleBean) {
        fromTitleBean = (HomeModuleTitleBean) fromEntity;
      } else {
        fromTitleBean = null;
      }
      if (fromTitleBean == null) {
        return;
      }
      // Removing the group first keeps every row before the tapped position at its old index in
      // the copy.
      list.remove(fromTitleBean);
      list.removeAll((Collection) fromTitleBean.getSubItems());
      // find the previous title above the moved one
      for (; -1 < index; index--) {
        BaseQuickAdapter searchAdapter = fragment.getStudyAdapter();
        List searchData;
        MultiItemEntity searchEntity;
        if (searchAdapter != null && (searchData = searchAdapter.getData()) != null) {
          searchEntity = (MultiItemEntity) searchData.get(index);
        } else {
          searchEntity = null;
        }
        if (searchEntity instanceof HomeModuleTitleBean) {
          position = index;
          break;
        }
      }
      // Example: for [X, A, a1, B, b1, b2] with B tapped at 3, index 2 is a1 and index 1 is A, so
      // B goes to index 1 and b1, b2 to index 2, giving [X, B, b1, b2, A, a1].
      list.add(position, fromTitleBean);
      position++;
      list.addAll(position, (Collection) fromTitleBean.getSubItems());
      BaseQuickAdapter newAdapter = fragment.getStudyAdapter();
      if (newAdapter != null) {
        newAdapter.setNewData(list);
      }
      fragment.saveStructSort2();
    } else if (viewId != null && viewId.intValue() == R.id.iv_move_bottom) {
      String tag = fragment.getLogTag();
      BaseQuickAdapter sizeAdapter = fragment.getStudyAdapter();
      List sizeData;
      Integer sizeValue;
      if (sizeAdapter != null && (sizeData = sizeAdapter.getData()) != null) {
        sizeValue = sizeData.size();
      } else {
        sizeValue = null;
      }
      api.info(tag, "position = " + position + " size = " + sizeValue);
      BaseQuickAdapter lastAdapter = fragment.getStudyAdapter();
      int toSubCount = 0;
      List lastData;
      int size;
      if (lastAdapter != null && (lastData = lastAdapter.getData()) != null) {
        size = lastData.size();
      } else {
        size = 0;
      }
      size -= 2;
      // Example: with six rows, a tap at position 4 returns here before any title search.
      if (position == size) {
        return;
      }
      BaseQuickAdapter checkAdapter = fragment.getStudyAdapter();
      if (checkAdapter == null || checkAdapter.getData() == null) {
        return;
      }
      ArrayList list = new ArrayList<>();
      BaseQuickAdapter copyAdapter = fragment.getStudyAdapter();
      List copyData;
      if (copyAdapter != null) {
        copyData = copyAdapter.getData();
      } else {
        copyData = null;
      }
      Objects.requireNonNull(copyData);
      list.addAll((Collection) copyData);
      BaseQuickAdapter fromAdapter = fragment.getStudyAdapter();
      List fromData;
      MultiItemEntity fromEntity;
      if (fromAdapter != null && (fromData = fromAdapter.getData()) != null) {
        fromEntity = (MultiItemEntity) fromData.get(position);
      } else {
        fromEntity = null;
      }
      AbstractExpandableItem fromTitleBean;
      if (fromEntity instanceof HomeModuleTitleBean) {
        fromTitleBean = (HomeModuleTitleBean) fromEntity;
      } else {
        fromTitleBean = null;
      }
      if (fromTitleBean == null) {
        return;
      }
      int next = position + 1;
      BaseQuickAdapter countAdapter = fragment.getStudyAdapter();
      List countData;
      Integer count;
      if (countAdapter != null && (countData = countAdapter.getData()) != null) {
        count = countData.size();
      } else {
        count = null;
      }
      Objects.requireNonNull(count);
      int total = count;
      // find the next title below the moved one, or stay on it
      while (true) {
        // With no title below, next falls back to position and the order is left as it was, though
        // the list is still installed and saved.
        if (next >= total) {
          next = position;
          break;
        }
        BaseQuickAdapter searchAdapter = fragment.getStudyAdapter();
        List searchData;
        MultiItemEntity searchEntity;
        if (searchAdapter != null && (searchData = searchAdapter.getData()) != null) {
          searchEntity = (MultiItemEntity) searchData.get(next);
        } else {
          searchEntity = null;
        }
        if (searchEntity instanceof HomeModuleTitleBean) {
          break;
        }
        next++;
      }
      BaseQuickAdapter toAdapter = fragment.getStudyAdapter();
      List toData;
      MultiItemEntity toEntity;
      if (toAdapter != null && (toData = toAdapter.getData()) != null) {
        toEntity = (MultiItemEntity) toData.get(next);
      } else {
        toEntity = null;
      }
      if (toEntity instanceof HomeModuleTitleBean) {
        toTitleBean = (HomeModuleTitleBean) toEntity;
      }
      if (next != position) {
        list.remove(fromTitleBean);
        list.removeAll((Collection) fromTitleBean.getSubItems());
        List<HomeModuleColumnBean> toSubItems;
        int toSize;
        if (toTitleBean != null && (toSubItems = toTitleBean.getSubItems()) != null) {
          toSize = toSubItems.size();
        } else {
          toSize = 0;
        }
        // After the removal, the next title sits at position with its toSize sub items after it,
        // so the moved title lands just past them. Example: for [X, A, a1, B, b1, b2] with A
        // tapped at 1, next is 3 and toSize is 2; the removal leaves [X, B, b1, b2] and A goes to
        // index 4.
        list.add(toSize + position + 1, fromTitleBean);
        if (toTitleBean != null) {
          List<HomeModuleColumnBean> subItems = toTitleBean.getSubItems();
          if (subItems != null) {
            toSubCount = subItems.size();
          }
        }
        // toSubCount matches toSize, so the sub items start right after the moved title; in the
        // example, a1 goes to 1 + 2 + 2 = 5, giving [X, B, b1, b2, A, a1].
        int subItemsIndex = position + toSubCount + 2;
        list.addAll(subItemsIndex, (Collection) fromTitleBean.getSubItems());
      }
      BaseQuickAdapter newAdapter = fragment.getStudyAdapter();
      if (newAdapter != null) {
        newAdapter.setNewData(list);
      }
      fragment.saveStructSort2();
    } else if (viewId != null && viewId.intValue() == R.id.iv_add_study_column) {
      BaseQuickAdapter columnAdapter = fragment.getStudyAdapter();
      List data;
      MultiItemEntity entity;
      if (columnAdapter != null && (data = columnAdapter.getData()) != null) {
        entity = (MultiItemEntity) data.get(position);
      } else {
        entity = null;
      }
      HomeModuleColumnBean columnBean;
      if (entity instanceof HomeModuleColumnBean) {
        columnBean = (HomeModuleColumnBean) entity;
      } else {
        columnBean = null;
      }
      // A row that is not a column still calls addColumn, with null info.
      fragment.addColumn(columnBean != null ? columnBean.getColumnInfo() : null, position);
    }
  }
}
