package welderex.hub;

import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.welderex.framework.base.AppBaseApplication;
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean;

import io.flutter.util.ViewUtils;

import org.apache.commons.lang3.function.FailableToIntBiFunction;

public final class ToastUtil2 implements Interpolator, ViewUtils.ViewVisitor, FailableToIntBiFunction {
    public static void setMessage(AppBaseApplication.Companion companion, int i, AppBaseRequestBean appBaseRequestBean) {
        companion.getClass();
        appBaseRequestBean.setMsg(AppBaseApplication.Companion.getInstance().getString(i));
    }

    @Override
    public float getInterpolation(float f) {
        return Transition.a(f);
    }

    @Override
    public boolean run(View view) {
        return ViewUtils.a(view);
    }

    @Override
    public int applyAsInt(Object obj, Object obj2) {
        try {
            return DefaultIntFunction.defaultInt(obj, obj2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
