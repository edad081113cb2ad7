/*
 * Click handler whose action is chosen by a kind code fixed at construction. Kind 0 treats the
 * target as a voice follow-reading activity and finishes it; every other kind only casts the
 * target to the sentence collection fragment and checks that it is non-null.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.dict.ui.WordPageVoiceFollowReadingActivity;

import com.welderex.collection.pojo.FavoriteCategory;
import com.welderex.collection.ui.collection.ui.CollectionSentenceMainFragment;

public final class CloseOrFavoriteClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseOrFavoriteClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                // A target of the wrong type fails here with ClassCastException, before the null
                // check runs.
                WordPageVoiceFollowReadingActivity wordPageVoiceFollowReadingActivity = (WordPageVoiceFollowReadingActivity) this.target;
                NullChecks.checkParameterNotNull(wordPageVoiceFollowReadingActivity, "");
                wordPageVoiceFollowReadingActivity.finish();
                return;
            }
            default: {
                CollectionSentenceMainFragment collectionSentenceMainFragment = (CollectionSentenceMainFragment) this.target;
                NullChecks.checkParameterNotNull(collectionSentenceMainFragment, "");
                return;
            }
        }
    }
}
