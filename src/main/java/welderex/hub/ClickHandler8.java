package welderex.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit;
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryActivity;
import cn.telleto.android.digitize.module.set.ui.WebBrowserHistoryFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welderex.account.ui.WelderexSignOnActivity;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.framework.api.WelderexAppUiApi;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBinding;
import com.welderex.lib.ocr.PhotoEditorActivity;
import com.welderex.lib.ocr.widget.clip.dialog.PictureClipDialog;
import com.welderex.lib.ocr.widget.clip.view.PictureClipView;
import com.welderex.policy.api.WelderexUserPolicyApi;

import java.util.List;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several screens: action picks the branch, and target must be the
 * matching screen type or the cast fails.
 */
public final class ClickHandler8 implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler8(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        int i2 = 0;
        Object obj = this.target;
        switch (i) {
            case 0:
                StudyReviewFragmentSplit studyReviewFragmentSplit = (StudyReviewFragmentSplit) obj;
                StudyReviewFragmentSplit.Companion companion = StudyReviewFragmentSplit.Companion;
                Intrinsics.checkNotNullParameter(studyReviewFragmentSplit, "this$0");
                studyReviewFragmentSplit.selectTab(StudyReviewTab.TAB_LEARNING);
                return;
            case 1:
                WebBrowserHistoryActivity webBrowserHistoryActivity = (WebBrowserHistoryActivity) obj;
                Intrinsics.checkNotNullParameter(webBrowserHistoryActivity, "this$0");
                WebBrowserHistoryFragment webBrowserHistoryFragment = webBrowserHistoryActivity.getFragment();
                // With no history fragment nothing is shown, but the result is still set.
                if (webBrowserHistoryFragment != null) {
                    BaseQuickAdapter adapter = webBrowserHistoryFragment.getAdapter();
                    if (adapter != null) {
                        List data = adapter.getData();
                        if (data != null) {
                            i2 = data.size();
                        }
                    }
                    // The confirm dialog only appears when the adapter holds entries; an empty or
                    // missing list shows a toast instead.
                    if (i2 > 0) {
                        DialogHelper.Companion companion2 = DialogHelper.Companion;
                        Context context = webBrowserHistoryFragment.getContext();
                        String string = webBrowserHistoryFragment.getString(R.string.title_prompt);
                        String string2 = webBrowserHistoryFragment.getString(R.string.is_clear_all_history);
                        String string3 = webBrowserHistoryFragment.getString(R.string.title_confirm);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.title_confirm)");
                        ClearHistoryCallback clearHistoryCallback = new ClearHistoryCallback(webBrowserHistoryFragment);
                        companion2.getClass();
                        DialogHelper.Companion.showConfirmDialog(context, string, string2, string3, clearHistoryCallback);
                    } else {
                        WelderexAppUiApi.Companion.showToast(R.string.clibboard_no_history);
                    }
                }
                // -1 is Activity.RESULT_OK, returned whether or not anything was cleared.
                webBrowserHistoryActivity.setResult(-1);
                return;
            case 2:
                WelderexSignOnActivity welderexSignOnActivity = (WelderexSignOnActivity) obj;
                KProperty<Object>[] kPropertyArr = WelderexSignOnActivity.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(welderexSignOnActivity, "this$0");
                // Opens the privacy policy with the atype id passed as a string.
                WelderexUserPolicyApi.Companion.showUserPrivacyPolicy(welderexSignOnActivity,
                        String.valueOf(WelderexAppEnvApi.Companion.getAtypeId()));
                return;
            case 3:
                PhotoEditorActivity photoEditorActivity = (PhotoEditorActivity) obj;
                KProperty<Object>[] kPropertyArr2 = PhotoEditorActivity.$$delegatedProperties;
                Intrinsics.checkNotNullParameter(photoEditorActivity, "this$0");
                photoEditorActivity.handleActionClick();
                return;
            default:
                PictureClipDialog pictureClipDialog = (PictureClipDialog) obj;
                int i3 = PictureClipDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(pictureClipDialog, "this$0");
                // cropEnabled works as a busy flag: repeated clicks are ignored until the clip
                // finishes and resets it.
                if (!pictureClipDialog.cropEnabled) {
                    pictureClipDialog.cropEnabled = true;
                    PictureClipDialogBinding pictureClipDialogBinding = pictureClipDialog.binding;
                    Intrinsics.checkNotNull(pictureClipDialogBinding);
                    // Confirm stays disabled and the progress view visible (0 is VISIBLE) while
                    // the clip is rendered.
                    pictureClipDialogBinding.confirmButton.setEnabled(false);
                    PictureClipDialogBinding pictureClipDialogBinding2 = pictureClipDialog.binding;
                    Intrinsics.checkNotNull(pictureClipDialogBinding2);
                    pictureClipDialogBinding2.progress.setVisibility(0);
                    PictureClipDialogBinding pictureClipDialogBinding3 = pictureClipDialog.binding;
                    Intrinsics.checkNotNull(pictureClipDialogBinding3);
                    ImageView imageView = pictureClipDialogBinding3.progress;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.progress");
                    // shows the scanning animation while the clip is rendered
                    Integer drawable = R.drawable.scan_ic_line;
                    ImageLoaderClient imageLoader = ImageLoaders.imageLoader(imageView.getContext());
                    LoadRequest.Builder builder = new LoadRequest.Builder(imageView.getContext());
                    builder.data = drawable;
                    builder.target = new ImageViewLoadTarget(imageView);
                    builder.resolvedLifecycle = null;
                    builder.resolvedSizeResolver = null;
                    builder.resolvedScale = 0;
                    imageLoader.enqueue(builder.build());
                    PictureClipDialogBinding pictureClipDialogBinding4 = pictureClipDialog.binding;
                    Intrinsics.checkNotNull(pictureClipDialogBinding4);
                    PictureClipView pictureClipView = pictureClipDialogBinding4.clipView;
                    pictureClipView.getClass();
                    // Flag 1 is ANTI_ALIAS_FLAG.
                    Paint paint = new Paint(1);
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    RectF rectF = pictureClipView.clipBounds;
                    // Bitmap size is the clip bounds truncated to whole pixels.
                    Bitmap createBitmap = Bitmap.createBitmap((int) rectF.width(), (int) rectF.height(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
                    Canvas canvas = new Canvas(createBitmap);
                    float f = -rectF.left;
                    float f2 = -rectF.top;
                    // Moves the clip rect to the origin so it lines up with the new bitmap; the
                    // image rect gets the same shift below.
                    rectF.offset(f, f2);
                    canvas.drawRect(rectF, paint);
                    // SRC_IN keeps image pixels only where the clip rect was drawn, so the result
                    // is the image cropped to the clip.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    RectF rectF2 = pictureClipView.imageBounds;
                    rectF2.offset(f, f2);
                    Bitmap bitmap = pictureClipView.bitmap;
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, null, rectF2, paint);
                        PictureClipDialogBinding pictureClipDialogBinding5 = pictureClipDialog.binding;
                        Intrinsics.checkNotNull(pictureClipDialogBinding5);
                        // Restores the controls (8 is GONE) and stops the scanning animation
                        // before handing the bitmap on.
                        pictureClipDialogBinding5.confirmButton.setEnabled(true);
                        PictureClipDialogBinding pictureClipDialogBinding6 = pictureClipDialog.binding;
                        Intrinsics.checkNotNull(pictureClipDialogBinding6);
                        pictureClipDialogBinding6.progress.setVisibility(8);
                        PictureClipDialogBinding pictureClipDialogBinding7 = pictureClipDialog.binding;
                        Intrinsics.checkNotNull(pictureClipDialogBinding7);
                        ImageView imageView2 = pictureClipDialogBinding7.progress;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "binding.progress");
                        ViewRequests.requestManager(imageView2).dispose();
                        // The callback is optional; the dialog dismisses either way.
                        ClipCallback clipCallback = pictureClipDialog.callback;
                        if (clipCallback != null) {
                            clipCallback.onClipped(createBitmap);
                        }
                        pictureClipDialog.cropEnabled = false;
                        pictureClipDialog.dismiss();
                    } else {
                        // A null bitmap throws the Kotlin uninitialized-property error for bitmap.
                        Intrinsics.throwUninitializedPropertyAccessException("bitmap");
                        throw null;
                    }
                }
                return;
        }
    }
}
