package welderex.hub;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * 底部滚轮选择器基类：show 时把 rootView 加到 pickerOptions.decorView 上并播放进入动画，
 * dismiss 播放退出动画后移除。返回键或点外部空白处关闭。
 */
public class BasePickerView {
    public final Context context;
    public PickerOptions pickerOptions;
    public ViewGroup rootView;
    public ViewGroup contentContainer;
    public Animation inAnim;
    public Animation outAnim;
    private boolean dismissing;
    private boolean showing;

    /** 返回键按下时关闭正在显示的选择器 */
    public final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss();
                return true;
            }
            return false;
        }
    };

    /** 点到内容外的区域时关闭 */
    public final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public BasePickerView(Context context) {
        this.context = context;
    }

    public boolean isShowing() {
        return showing || (rootView != null && rootView.getParent() != null);
    }

    public void show() {
        if (isShowing() || rootView == null || pickerOptions == null || pickerOptions.decorView == null) {
            return;
        }
        showing = true;
        pickerOptions.decorView.addView(rootView);
        if (inAnim != null && contentContainer != null) {
            contentContainer.startAnimation(inAnim);
        }
        rootView.requestFocus();
    }

    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        if (outAnim != null && contentContainer != null) {
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissImmediately();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            contentContainer.startAnimation(outAnim);
        } else {
            dismissImmediately();
        }
    }

    /** 不播放动画，直接从 decorView 上移除 */
    public void dismissImmediately() {
        final ViewGroup decorView = pickerOptions == null ? null : pickerOptions.decorView;
        if (decorView == null) {
            showing = false;
            dismissing = false;
            return;
        }
        decorView.post(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(rootView);
                showing = false;
                dismissing = false;
            }
        });
    }
}
