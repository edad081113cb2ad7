/*
 * Click listener that, on every click, passes its stored adapter, word and view holder to the
 * adapter's static playAmericanSound method.
 */
package welderex.hub;

import android.view.View;

import cn.telleto.android.digitize.module.collection.adapter.CollectionEnglishSentenceContentAdapter;
import cn.telleto.android.digitize.pojo.DictWord;

import com.chad.library.adapter.base.BaseViewHolder;

public final class CollectionWordClickListener implements View.OnClickListener {
   public final DictWord word;
   public final CollectionEnglishSentenceContentAdapter adapter;
   public final BaseViewHolder holder;

   public CollectionWordClickListener(CollectionEnglishSentenceContentAdapter adapter, DictWord word, BaseViewHolder holder) {
      this.word = word;
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View v) {
      CollectionEnglishSentenceContentAdapter.playAmericanSound(this.adapter, this.word, this.holder);
   }
}
