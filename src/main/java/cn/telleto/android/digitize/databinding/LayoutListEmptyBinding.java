/*
 * Defines the data-binding base for an empty-list layout: a button, an icon, a content container
 * and two text views. The view fields are set once in the constructor and stay fixed. The class
 * declares no bindable variables, so a concrete subclass has no setters to implement. The static
 * inflate and bind overloads pass this layout resource to ViewDataBinding's helpers. When no
 * component is given, they use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutListEmptyBinding extends ViewDataBinding {

	// views

	@NonNull
	public final Button btnGo;
	@NonNull
	public final ImageView ivEmpty;
	@NonNull
	public final LinearLayout llEmptyContentRoot;
	@NonNull
	public final TextView tvEmpty;
	@NonNull
	public final TextView tvRetry;

	/**
	 * The concrete subclass supplies the already located views and the count of observable fields
	 * it tracks. The superclass receives the root and that count.
	 */
	public LayoutListEmptyBinding(
	    @NonNull final Object _bindingComponent,
	    @NonNull final View _root, final int _localFieldCount,
	    @NonNull final Button btnGo, @NonNull final ImageView ivEmpty,
	    @NonNull final LinearLayout llEmptyContentRoot,
	    @NonNull final TextView tvEmpty, @NonNull final TextView tvRetry
	) {
		super(_bindingComponent, _root, _localFieldCount);
		// views
		this.btnGo = btnGo;
		this.ivEmpty = ivEmpty;
		this.llEmptyContentRoot = llEmptyContentRoot;
		this.tvEmpty = tvEmpty;
		this.tvRetry = tvRetry;
	}


    @NonNull
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // The non-deprecated overloads work by delegating to the deprecated ones with the default
        // component. Those deprecated overloads must therefore stay in place.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attach set to false, the layout's root is returned unattached, and
        // its layout params are not resolved against any parent.
        return ViewDataBinding.<LayoutListEmptyBinding>inflateInternal(inflater, R.layout.layout_list_empty, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutListEmptyBinding>inflateInternal(inflater, R.layout.layout_list_empty, root, attachToRoot, bindingComponent);
    }
    public static LayoutListEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutListEmptyBinding bind(@NonNull View view,
                                              @Nullable Object bindingComponent) {
        // This calls ViewDataBinding's protected static bind, which creates the binding for an
        // already inflated view of this layout. The result is cast to this type.
        return (LayoutListEmptyBinding)bind(bindingComponent, view, R.layout.layout_list_empty);
    }

}
