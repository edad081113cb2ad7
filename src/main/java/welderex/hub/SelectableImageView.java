/*
 * ImageView that takes the theme's borderless selectable-item background and dims itself to 10
 * percent opacity when disabled.
 */
package welderex.hub;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;

public final class SelectableImageView extends ImageView {
    public SelectableImageView(Context context) {
        super(context);
        // An app-defined attribute with this name is tried first; getIdentifier returns 0 when
        // none exists, so the platform attribute is used instead.
        int identifier = context.getResources().getIdentifier("selectableItemBackgroundBorderless", "attr", context.getPackageName());
        if (identifier == 0) {
            identifier = android.R.attr.selectableItemBackgroundBorderless;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(identifier, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled shows the view fully opaque, and disabled shows it at alpha 0.1.
        setAlpha(enabled ? 1.0f : 0.1f);
    }
}
