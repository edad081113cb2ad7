/*
 * Handles a tap on a recognition candidate in HandWritingFragment. The candidate string goes to
 * the fragment's listener, the backspace icon is tinted with the theme color and swapped to the
 * thin drawable, and the handwriting is cleared.
 */
package welderex.hub;

import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HandWritingItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
	public final HandWritingFragment fragment;
	
	public HandWritingItemClickListener(HandWritingFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		HandWritingFragment wormholeHandWriting = this.fragment;
		Object adapterItem = adapter.getItem(position);
		// A position with no item does nothing at all, not even clearing.
		if (adapterItem != null)
		{
			HandWritingFragment.HandWritingListener inkHandWriting = wormholeHandWriting.listener;
			if (inkHandWriting != null)
			{
				// The cast expects the adapter to hold String candidates; a missing listener skips
				// only this callback.
				inkHandWriting.onCharacterRecognized((String) adapterItem);
			}
			((ImageView) wormholeHandWriting.findCachedView(R.id.iv_backspace)).setColorFilter(wormholeHandWriting.resolveColor(R.color.theme_color));
			((ImageView) wormholeHandWriting.findCachedView(R.id.iv_backspace)).setImageResource(R.drawable.ic_backspace_thin);
			wormholeHandWriting.clearHandwriting();
		}
	}
}
