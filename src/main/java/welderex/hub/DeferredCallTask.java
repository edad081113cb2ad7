/*
 * Runnable that carries a kind code and up to three arguments, so one class can queue different
 * deferred calls. Kind 0 casts its arguments and loads a cover image through
 * WordDiscriminationAdapter. Every other kind throws UnsupportedOperationException when run.
 */
package welderex.hub;

import cn.telleto.android.digitize.module.sceneimage.adapter.WordDiscriminationAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class DeferredCallTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind parameter sits between the second and third arguments, not first.
     */
    public DeferredCallTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WordDiscriminationAdapter.Companion.loadCoverImage((WordDiscriminationAdapter) this.first, (BaseViewHolder) this.second, (String) this.third);
                return;
            default:
                // 此分支是 sqflite 插件 Database 的内部 lambda（R8 合并到这里）；该插件类不在本树中，本构建用不到此分支
                throw new UnsupportedOperationException("sqflite Database");
        }
    }
}
