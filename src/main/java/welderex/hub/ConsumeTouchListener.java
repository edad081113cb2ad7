/*
 * Touch listener that returns true for every event, so the view treats each touch as handled and
 * its own onTouchEvent is not called.
 */
package welderex.hub;

import android.view.MotionEvent;
import android.view.View;

import cn.telleto.android.digitize.module.lesson.ui.StudyWordsIndexActivity;

public final class ConsumeTouchListener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int index = StudyWordsIndexActivity.DEFAULT_INDEX;
		return true;
	}
}
