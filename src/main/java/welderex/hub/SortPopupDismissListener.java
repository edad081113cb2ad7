/*
 * On popup dismissal, tints the fragment's imScbSort image with the hint font colour, which the
 * fragment resolves from a colour resource.
 */
package welderex.hub;

import android.widget.PopupWindow;

import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBinding;
import cn.telleto.android.digitize.module.pad.CollectionWordsPadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    public final CollectionWordsPadFragment fragment;

    public SortPopupDismissListener(CollectionWordsPadFragment collectionWordsPadFragment) {
        this.fragment = collectionWordsPadFragment;
    }

    /**
     * Runs on each dismissal and reads the binding at that moment; setColorFilter replaces
     * whatever filter the image had before.
     */
    @Override
    public final void onDismiss() {
        CollectionWordsPadFragment collectionWordsPadFragment = this.fragment;
        NullChecks.checkNotNullParameter(collectionWordsPadFragment, "this$0");
        ((FragmentCollectionWordsPadBinding) collectionWordsPadFragment.getBinding()).imScbSort.setColorFilter(collectionWordsPadFragment.resolveColor(R.color.font_color_hint));
    }
}
