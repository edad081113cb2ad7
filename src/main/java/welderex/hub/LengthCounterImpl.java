/*
 * Gives TextInputLayout a length counter: countLength returns whatever TextInputLayout.b reports
 * for the editable, adding no logic of its own.
 */
package welderex.hub;

import android.content.Context;
import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;

public final class LengthCounterImpl implements TextInputLayout.LengthCounter {
    public static void initLengthCounter(Context context, String paramName) {
        // A null context throws NullPointerException, with paramName as the parameter name.
        Intrinsics.checkNotNullParameter(context, paramName);
        new LinkedHashMap();
    }


    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        return TextInputLayout.b(editable);
    }
}
