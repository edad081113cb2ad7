/*
 * Runs a deferred task chosen by type. Type 1 restores a saved scroll position in a sentence
 * collection fragment from a value holder, and the other types throw
 * UnsupportedOperationException.
 */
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

public final class TaskRunnable3 implements Runnable {
    public final int type;
    /**
     * For type 1, this is the ValueHolder holding the position.
     */
    public final Object first;
    /**
     * For type 1, this is the fragment whose layoutManager is scrolled.
     */
    public final Object second;

    public TaskRunnable3(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        GridLayoutManager gridLayoutManager;
        int i = this.type;
        if (i == 0) {
            // R8 把库类 FragmentStrictMode 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
            if (true) throw new UnsupportedOperationException("FragmentStrictMode.a");
        } else if (i != 1) {
            // 此分支是图片加载库请求分发器的内部 lambda（R8 合并到这里），其类不在本树中；本构建中用不到此分支
            throw new UnsupportedOperationException("request dispatcher task");
        } else {
            ValueHolder positionHolder = (ValueHolder) this.first;
            CollectionSentenceMainFragment fragment = (CollectionSentenceMainFragment) this.second;
            // A null position means there is nothing to restore, and both scroll steps are
            // skipped.
            Object position = positionHolder.value;
            if (position != null) {
                LinearLayoutManager linearLayoutManager = fragment.layoutManager;
                if (linearLayoutManager != null) {
                    // Offset 0 puts the item at the top edge. Example: a value of 12 scrolls item
                    // 12 to the top.
                    linearLayoutManager.scrollToPositionWithOffset(((Number) position).intValue(), 0);
                } else {
                    // An uninitialized layoutManager raises Kotlin's uninitialized-property
                    // exception; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
            }
            // Reads the same holder again; the second scroll runs only when the layout manager is
            // a GridLayoutManager.
            Object scrollPosition = positionHolder.value;
            if (scrollPosition != null) {
                LinearLayoutManager linearLayoutManager2 = fragment.layoutManager;
                if (linearLayoutManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                } else if ((linearLayoutManager2 instanceof GridLayoutManager) && (gridLayoutManager = (GridLayoutManager) linearLayoutManager2) != null) {
                    gridLayoutManager.scrollToPositionWithOffset(((Number) scrollPosition).intValue(), 0);
                }
            }
        }
    }
}
