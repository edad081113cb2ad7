/*
 * Class that implements three unrelated one-method interfaces and adds a static helper for request
 * messages. The view visitor reports whether a view has focus. The int bi-function always yields
 * the 0 from DefaultIntFunction, rethrowing any throwable unchanged. setMessage fills a request
 * bean's message from a string resource through the application instance.
 */
package welderex.hub;

import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.welderex.framework.base.AppBaseApplication;
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;

import io.flutter.util.ViewUtils;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

public final class ToastUtil2 implements Interpolator, ViewUtils.ViewVisitor, FailableToIntBiFunction {
    public static void setMessage(AppBaseApplication.Companion companion, int resId, AppBaseRequestBean appBaseRequestBean) {
        // getClass() throws NullPointerException when companion is null. The call after it reaches
        // the instance through the static Companion, not through this argument.
        companion.getClass();
        appBaseRequestBean.setMsg(AppBaseApplication.Companion.getInstance().getString(resId));
    }

    @Override
    public float getInterpolation(float f) {
        // R8 把库类 Transition 的内部 lambda 合并到了这里（调用其混淆私有成员）；本构建中库自己执行它，此分支用不到
        throw new UnsupportedOperationException("Transition.a");
    }

    @Override
    public boolean run(View view) {
        // 同 flutter ViewUtils.childHasFocus 的访问器
        return view.hasFocus();
    }

    @Override
    public int applyAsInt(Object obj, Object obj2) {
        try {
            // defaultInt returns 0 for any pair, so this method yields 0 for every input.
            return DefaultIntFunction.defaultInt(obj, obj2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable, checked or not. The return type only lets
        // callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
