package welderex.hub;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.telleto.android.digitize.module.collection.ui.CollectionSentenceMainFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of three jobs chosen by type. 0 reports a strict-mode violation, 1 scrolls the sentence
 * list, and any other value runs a dispatcher task. What first and second hold depends on type.
 */
public final class TaskRunnable3 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable3(int type, Object obj, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        GridLayoutManager gridLayoutManager;
        int i = this.type;
        int i2 = 0;
        Object obj = null;
        if (i == 0) {
            // R8 把库类 FragmentStrictMode 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
            if (true) throw new UnsupportedOperationException("FragmentStrictMode.a");
        } else if (i != 1) {
            // 此分支是图片加载库请求分发器的内部 lambda（R8 合并到这里），其类不在本树中；本构建中用不到此分支
            throw new UnsupportedOperationException("request dispatcher task");
        } else {
            ValueHolder valueHolder3 = (ValueHolder) this.first;
            CollectionSentenceMainFragment collectionSentenceMainFragment = (CollectionSentenceMainFragment) this.second;
            Object obj2 = valueHolder3.value;
            if (obj2 != null) {
                LinearLayoutManager linearLayoutManager = collectionSentenceMainFragment.layoutManager;
                if (linearLayoutManager != null) {
                    linearLayoutManager.scrollToPositionWithOffset(((Number) obj2).intValue(), 0);
                } else {
                    // A layout manager that was never set throws instead of scrolling.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
            }
            // Only a GridLayoutManager gets this second scroll. A null value skips both scrolls.
            Object obj3 = valueHolder3.value;
            if (obj3 != null) {
                LinearLayoutManager linearLayoutManager2 = collectionSentenceMainFragment.layoutManager;
                if (linearLayoutManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                } else if ((linearLayoutManager2 instanceof GridLayoutManager) && (gridLayoutManager = (GridLayoutManager) linearLayoutManager2) != null) {
                    gridLayoutManager.scrollToPositionWithOffset(((Number) obj3).intValue(), 0);
                }
            }
        }
    }
}
