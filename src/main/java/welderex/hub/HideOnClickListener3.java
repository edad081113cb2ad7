package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.WordsIndexListFragment;

public final class HideOnClickListener3 implements View.OnClickListener {
    public final WordsIndexListFragment fragment;
    public final ObservableState showProperty;

    public HideOnClickListener3(WordsIndexListFragment fragment, ObservableState showProperty) {
        this.fragment = fragment;
        this.showProperty = showProperty;
    }

    @Override
    public final void onClick(View view) {
        // Hides the guide view, then records that properties are no longer shown.
        WordsIndexListFragment.Companion companion = WordsIndexListFragment.Companion;
        WordsIndexListFragment fragment = this.fragment;
        ObservableState showProperty = this.showProperty;
        View guideView = fragment.guideView;
        if (guideView != null) {
            // 8 is View.GONE. If the view is already null, nothing is hidden.
            guideView.setVisibility(8);
        }
        // Writes false to the first isShowProperties entry.
        showProperty.setValue(WordsIndexListFragment.isShowProperties[0], Boolean.FALSE);
    }
}
