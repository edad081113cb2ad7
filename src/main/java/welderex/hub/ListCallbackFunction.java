/*
 * Wraps one UnaryFunction so it can serve both as an androidx arch Function and as a Compose
 * color-space DoubleFunction. apply passes a List and the callback to ItemKeyedDataSource.c, and
 * invoke passes the callback and a double to Rgb.f.
 */
package welderex.hub;

import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.paging.ItemKeyedDataSource;

import java.util.List;

public final class ListCallbackFunction implements DoubleFunction, Function {
    public final UnaryFunction callback;

    public ListCallbackFunction(UnaryFunction function) {
        this.callback = function;
    }

    @Override
    public final Object apply(Object obj) {
        return ItemKeyedDataSource.c((List) obj, this.callback);
    }

    @Override
    public final double invoke(double d) {
        return Rgb.f(this.callback, d);
    }
}
