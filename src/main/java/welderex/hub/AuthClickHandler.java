/*
 * Bundles several small functional roles in one class: a color-space transfer on doubles, a
 * failable long operator with composition helpers, a double-to-int conversion and a login-screen
 * click listener. The one with app behavior is onClick, which parses the click's JSON payload and,
 * for event code 700002, shows a toast asking the user to agree before logging in when the
 * payload's isChecked flag is false. The failable operators rethrow any Throwable unchanged
 * through sneakyThrow, so checked exceptions escape without being wrapped.
 */
package welderex.hub;

import android.content.Context;
import android.text.TextUtils;

import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.api.WelderexAppUiApi;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;

import org.apache.commons.lang3.function.FailableDoubleToIntFunction;
import org.apache.commons.lang3.function.FailableLongUnaryOperator;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class AuthClickHandler implements DoubleFunction, FailableLongUnaryOperator, AuthUIControlClickListener, FailableDoubleToIntFunction {
    public static final ComposeState createState() {
        SnapshotStateMapKt.unsupported();
        return new ComposeState();
    }

    @Override
    public final FailableLongUnaryOperator andThen(FailableLongUnaryOperator failableLongUnaryOperator) {
        return FailableLongUnaryOperators.andThen(this, failableLongUnaryOperator);
    }

    @Override
    public final int applyAsInt(double d) {
        try {
            return DoubleToIntOperators.apply(d);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final long applyAsLong(long j) {
        try {
            return FailableLongUnaryOperators.applyIdentity(j);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final FailableLongUnaryOperator compose(FailableLongUnaryOperator failableLongUnaryOperator) {
        return FailableLongUnaryOperators.compose(this, failableLongUnaryOperator);
    }

    @Override
    public final double invoke(double d) {
        return ColorSpaces.b(d);
    }

    @Override
    public final void onClick(String str, Context context, String str2) {
        JSONObject jSONObject;
        try {
            // A null or empty payload leaves jSONObject null, while malformed JSON falls back to
            // an empty object.
            if (!TextUtils.isEmpty(str2)) {
                jSONObject = new JSONObject(str2);
            } else {
                jSONObject = null;
            }
        } catch (JSONException unused) {
            jSONObject = new JSONObject();
        }
        // Only code 700002 is handled; there a null payload fails checkNotNull with an exception,
        // and an empty object reads isChecked as false through optBoolean's default, so the toast
        // shows.
        if ("700002".equals(str)) {
            Intrinsics.checkNotNull(jSONObject);
            if (!jSONObject.optBoolean("isChecked")) {
                WelderexAppUiApi.Companion.showToast(R.string.copy_right_check_and_agree_before_logging_in);
            }
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as it is while the
     * compiler treats it as unchecked; no RuntimeException is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
