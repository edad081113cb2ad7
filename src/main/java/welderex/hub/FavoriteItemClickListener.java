/*
 * Handles a click on a word row's collect control. A logged-in user, or any user of the
 * educational-device free app, either has the word added straight into the folder stored under
 * default_scb_fid or sees the add-collection dialog; anyone else is sent to the account module.
 */
package welderex.hub;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.base.BaseActivity;

import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.base.AppBaseDialogFragment;

import kotlin.reflect.KProperty;

public final class FavoriteItemClickListener implements View.OnClickListener {
    public final BookWordBinder adapter;
    public final String item;
    public final RecyclerView.ViewHolder holder;

    public FavoriteItemClickListener(BookWordBinder adapter, String str, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = str;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BookWordBinder bookWordBinder = this.adapter;
        String item = this.item;
        RecyclerView.ViewHolder holder = this.holder;
        if (WelderexAppAccountApi.Companion.isLogin() || WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
            // The position is read at click time, so it reflects the row's current place even
            // after earlier inserts or removals.
            int adapterPosition = holder.getAdapterPosition();
            // An empty word does nothing.
            if (item.length() > 0) {
                boolean collected = ApiClient.helper.contains(item);
                // The preference falls back to 50001 when nothing is stored.
                PreferenceDelegate preference = new PreferenceDelegate<>("default_scb_fid", 50001);
                if (!collected) {
                    KProperty[] kPropertyArr = BookWordBinder.delegatedProperties;
                    // A stored 99999 skips the direct add and falls through to the dialog.
                    if (((Number) preference.getValue(kPropertyArr[2])).intValue() != 99999) {
                        ApiClient.helper.add(1, ((Number) preference.getValue(kPropertyArr[2])).intValue(), item);
                        // Only this row is refreshed after the direct add.
                        bookWordBinder.notifyItemChanged(adapterPosition);
                        return;
                    }
                }
                // Reached when the word is already collected or the preference holds 99999.
                BaseActivity activity = bookWordBinder.activity;
                AppBaseDialogFragment showAddCollection = DialogHelper.Companion.showAddCollection(activity, 1, item);
                if (showAddCollection != null) {
                    // The dialog keeps a callback built with the adapter and row position; a null
                    // dialog leaves nothing to attach.
                    showAddCollection.keysQueries = new BookWordBinder$onBindViewHolder$7$3$1(bookWordBinder, adapterPosition);
                    return;
                }
                return;
            }
            return;
        }
        BaseApplication.Companion.getInstance();
        BaseApplication.openAccountModule(bookWordBinder.activity, null, null);
    }
}
