/*
 * Handles taps on the content text of a row in a study settings list. The tapped item's value
 * becomes the dialog's order setting and is saved for the current user under a key that includes
 * the dialog's dtype. The list is then redrawn to show the new choice.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.dialog.DialogStudyWebSetting;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class StudySettingClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final DialogStudyWebSetting settingsDialog;

    public StudySettingClickListener(DialogStudyWebSetting settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        DialogStudyWebSetting.Companion companion = DialogStudyWebSetting.Companion;
        DialogStudyWebSetting dialogStudyWebSetting = this.settingsDialog;
        NullChecks.checkNotNullParameter(dialogStudyWebSetting, "");
        DialogStudyWebSetting.ContentItem contentItem = null;
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        // Taps on any other child view, or events with no view, do nothing.
        if (viewId != null && viewId.intValue() == R.id.tv_setting_item_content) {
            Object item = baseQuickAdapter != null ? baseQuickAdapter.getItem(position) : null;
            // Items that are not a ContentItem leave contentItem null and are ignored.
            if (item instanceof DialogStudyWebSetting.ContentItem) {
                contentItem = (DialogStudyWebSetting.ContentItem) item;
            }
            if (contentItem != null) {
                dialogStudyWebSetting.orderSetting = contentItem.getValue();
                // A dtype of 3, for example, gives the key study_order_setting_3, so each dialog
                // type keeps its own order.
                String key = ("study_order_setting_" + dialogStudyWebSetting.dtype);
                String orderSetting = dialogStudyWebSetting.orderSetting;
                NullChecks.checkNotNullParameter(key, "key");
                String value;
                // A null setting is saved as the empty string rather than skipped.
                if (orderSetting == null || (value = orderSetting.toString()) == null) {
                    value = "";
                }
                KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", key, value);
                baseQuickAdapter.notifyDataSetChanged();
            }
        }
    }
}
