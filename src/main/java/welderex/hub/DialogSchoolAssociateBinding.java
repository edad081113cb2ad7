/*
 * Binds the views of the layout_dialog_school_associate layout to typed fields. The inflate
 * methods inflate the layout and pass its root to bind. bind looks up each required child by id
 * and builds the binding only when all of them are found. getRoot hands back the root LinearLayout
 * for the caller to show.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class DialogSchoolAssociateBinding implements ViewBinding {
    /**
     * The inflated root itself, which getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView initSchoolList;

    @NonNull
    public final EditText inputSchool;

    @NonNull
    public final ImageView ivSchoolDel;

    @NonNull
    public final TextView rightBtn;

    public DialogSchoolAssociateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView initSchoolList,
            @NonNull EditText inputSchool, @NonNull ImageView ivSchoolDel, @NonNull TextView rightBtn) {

        this.rootView = rootView;
        this.initSchoolList = initSchoolList;
        this.inputSchool = inputSchool;
        this.ivSchoolDel = ivSchoolDel;
        this.rightBtn = rightBtn;
    }

    @NonNull
    public static DialogSchoolAssociateBinding bind(@NonNull View view) {
        int id;
        RecyclerView recyclerView;
        EditText editText;
        ImageView imageView;
        TextView textView;
        RelativeLayout relativeLayout;
        // Children are checked in a fixed order and id always holds the last one looked up, so the
        // exception below names the first required view that is missing.
        id = R.id.init_school_list;
        recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.input_school;
            editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.iv_school_del;
                imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.right_btn;
                    textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // top_view must exist for binding to succeed, yet it is not kept in any
                        // field.
                        id = R.id.top_view;
                        relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                        if (relativeLayout != null) {
                            // The root is cast to LinearLayout, so a layout whose root is another
                            // type fails with ClassCastException instead of the missing-view
                            // error.
                            return new DialogSchoolAssociateBinding((LinearLayout) view, recyclerView, editText, imageView, textView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater builds no layout params for the root, so the root's XML
        // layout_ attributes are dropped.
        return DialogSchoolAssociateBinding.inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSchoolAssociateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View view;
        // The view is never attached by the inflater. When attachToParent is true, it is added
        // manually, so viewGroup must be non-null then.
        view = layoutInflater.inflate(R.layout.layout_dialog_school_associate, viewGroup, false);
        // Because viewGroup was still passed to inflate, the root already carries layout params
        // generated from it, so addView keeps the XML sizes.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DialogSchoolAssociateBinding.bind(view);
    }
}
