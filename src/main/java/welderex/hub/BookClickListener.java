/*
 * Click handler that opens the fragment's book selection dialog for the book currently held in the
 * shared ValueHolder.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.SearchEnglishTabFragment;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

public final class BookClickListener implements View.OnClickListener {
    public final SearchEnglishTabFragment fragment;
    public final ValueHolder curBookEntity;

    public BookClickListener(SearchEnglishTabFragment fragment, ValueHolder curBookEntity) {
        this.fragment = fragment;
        this.curBookEntity = curBookEntity;
    }

    @Override
    public final void onClick(View view) {
        // The holder is read on every click, so a value set after construction is used. A value
        // that is not a StudyBookEntity fails the cast.
        this.fragment.showBookSelectionDialog((StudyBookEntity) this.curBookEntity.value);
    }
}
