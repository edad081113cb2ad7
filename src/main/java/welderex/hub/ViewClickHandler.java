/*
 * Sends a click to one of several screens, chosen by an integer action fixed at construction.
 * Action 0 clears a search box, 1 builds and shows an exam-result share image, and 2 decides
 * whether a book's review plan is opened, created or edited. Action 3 goes back, 4 starts a
 * resource download, and every other value dismisses a contact dialog. The target object is cast
 * to the type its action expects, so pairing an action with the wrong target fails with
 * ClassCastException on click. Each case reads and changes state directly on its activity,
 * fragment or dialog.
 */
package welderex.hub;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.module.base.LexiconDownloadViewModel;
import cn.telleto.android.digitize.module.fulu.ui.FuluCkxxActivity;
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity;
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity;
import cn.telleto.android.digitize.module.memorize.ui.BookPlanEditDialog;
import cn.telleto.android.digitize.module.memorize.ui.DialogDismiss;
import cn.telleto.android.digitize.module.memorize.ui.SignOnConfirm;
import cn.telleto.android.digitize.module.memorize.ui.OpenReviewIndex;
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment;
import cn.telleto.android.digitize.module.set.ui.AccordingMeaningFindPoetry;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BookStructureEntity;
import cn.telleto.android.digitize.pojo.ReviewCategoryChildBean;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi;
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi;
import cn.telleto.android.digitize.widgets.dialog.DialogResourceDownload;
import cn.telleto.android.digitize.widgets.dialog.DownloadStarter;
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow;

import com.google.android.material.card.MaterialCardView;
import com.welderex.framework.api.WelderexAppAccountApi;
import com.welderex.framework.api.WelderexAppEnvApi;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.ui.ContactUsDialog;

import java.util.ArrayList;
import java.util.List;

// Shared click listener; action selects which screen's handler runs on target.
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the case in onClick. Any value outside 0 to 4, negatives included, falls to the
     * default contact-dialog branch.
     */
    public final int action;
    /**
     * The activity, fragment or dialog that the chosen case acts on. Its runtime type must match
     * the action.
     */
    public final Object target;

    public ViewClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Local copies of both fields. Neither field changes after construction, so every click
        // sees the same pair.
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                // Case 0 resets the search: it empties the text field, then posts an empty keyword
                // and a loading flag of false to the view model.
                FuluCkxxActivity activity = (FuluCkxxActivity) target;
                NullChecks.checkParameterNotNull(activity, "this$0");
                ((EditText) activity.findCachedView(R.id.tv_search_content)).setText("");
                activity.getViewModel().getKeyword().postValue("");
                activity.getViewModel().getLoading().postValue(Boolean.FALSE);
                return;
            }
            case 1: {
                // Case 1 builds the share image at most once per activity, then shows the share
                // dialog.
                ExamResultShareActivity activity = (ExamResultShareActivity) target;
                int defaultValue = ExamResultShareActivity.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(activity, "this$0");
                // shareImageGenerated guards the costly steps below. The finally block sets it
                // even after a failure, so a failed attempt is not retried on later clicks and
                // only the dialog is shown.
                if (!activity.shareImageGenerated) {
                    try {
                        LazyValue routerLazy = DeepLinkRouter.tag;
                        // Builds the link that the QR code encodes from the activity's defaultId
                        // and the fixed arguments shown.
                        String link = DeepLinkRouter.instance.buildLink("", "3", activity.defaultId);
                        kotlin.Lazy fileHelpersLazy = FileHelpers.tagLazy;
                        StringBuilder pathBuilder = new StringBuilder();
                        // imagePath is the image/ directory from FileHelpers plus
                        // share_picture.png, so every share writes to the same file name.
                        pathBuilder.append(FileHelpers.INSTANCE.getInstance().getFilePath(BaseApplication.Companion.getInstance(), "image/"));
                        pathBuilder.append("share_picture.png");
                        String imagePath = pathBuilder.toString();
                        FileHelpers.INSTANCE.getInstance().clearDirectory(imagePath);
                        LazyValue qrLazy = QrImageUtils.helperLazy;
                        // The QR bitmap is 140 by 140 and is kept on the activity as
                        // watermarkBitmap before it is placed in the QR ImageView.
                        activity.watermarkBitmap = QrImageUtils.instance.createQrBitmap(link, 140, 140, 4);
                        // The QR view is looked up once for the null check and again to set the
                        // bitmap.
                        ImageView imageView = (ImageView) activity.findCachedView(R.id.iv_review_QR);
                        if (imageView != null) {
                            ((ImageView) activity.findCachedView(R.id.iv_review_QR)).setImageBitmap(activity.watermarkBitmap);
                        }
                        ((LinearLayout) activity.findCachedView(R.id.ll_review_result_qr)).setVisibility(View.VISIBLE);
                        // The share card is captured only after the QR is set and its container
                        // made visible, so the capture includes the code.
                        activity.shareBitmap = QrImageUtils.instance.captureView((MaterialCardView) activity.findCachedView(R.id.cv_share_content));
                        // Logs the thumbnailBitmap dimensions at error level. A null thumbnail
                        // prints null for both values, as in "share image width : null height:
                        // null".
                        WelderexLogApi logApi = WelderexLogApi.INSTANCE;
                        String logTag = activity.getLogTag();
                        StringBuilder message = new StringBuilder();
                        message.append("share image width : ");
                        Bitmap bitmap = activity.thumbnailBitmap;
                        Integer width = bitmap != null ? Integer.valueOf(bitmap.getWidth()) : null;
                        Bitmap bitmap2 = activity.thumbnailBitmap;
                        message.append(width);
                        message.append(" height: ");
                        message.append(bitmap2 != null ? Integer.valueOf(bitmap2.getHeight()) : null);
                        logApi.error(logTag, message.toString());
                        // Saved from the captured bitmap, so setting the page views to GONE
                        // below does not change the file.
                        QrImageUtils.instance.saveBitmap(activity.shareBitmap, imagePath);
                        ((AppCompatTextView) activity.findCachedView(R.id.tv_result_title)).setVisibility(View.GONE);
                        ((ImageView) activity.findCachedView(R.id.imageView)).setVisibility(View.GONE);
                        ((AppCompatTextView) activity.findCachedView(R.id.tv_result_subtitle)).setVisibility(View.GONE);
                        ((LinearLayout) activity.findCachedView(R.id.linearLayout)).setVisibility(View.GONE);
                        ((MaterialCardView) activity.findCachedView(R.id.cardView2)).setVisibility(View.GONE);
                        // Sizes the share preview from the display. A display wider than tall gets
                        // two thirds of its width, with a height of two thirds of the display
                        // height in landscape or two thirds of the width otherwise.
                        ViewGroup.LayoutParams layoutParams = ((ImageView) activity.findCachedView(R.id.iv_review_share_image)).getLayoutParams();
                        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        // Example: a 2400 by 1080 display in landscape (orientation 2) gives 1600
                        // by 720. A 1080 by 2400 display takes the else branch and gives 1080 by
                        // 1600. Integer division truncates, so a width of 1000 yields 666.
                        if (heightPixels < widthPixels) {
                            layoutParams.width = (widthPixels * 2) / 3;
                            if (activity.getResources().getConfiguration().orientation == 2) {
                                layoutParams.height = (heightPixels * 2) / 3;
                            } else {
                                // Wider than tall but not reported as landscape: the preview
                                // becomes a square of two thirds of the width.
                                layoutParams.height = (widthPixels * 2) / 3;
                            }
                            ((ImageView) activity.findCachedView(R.id.iv_review_share_image)).setLayoutParams(layoutParams);
                        } else {
                            layoutParams.width = widthPixels;
                            layoutParams.height = (heightPixels * 2) / 3;
                            ((ImageView) activity.findCachedView(R.id.iv_review_share_image)).setLayoutParams(layoutParams);
                        }
                        ((ImageView) activity.findCachedView(R.id.iv_review_share_image)).setVisibility(View.VISIBLE);
                        ((ImageView) activity.findCachedView(R.id.iv_review_share_image)).setImageBitmap(activity.shareBitmap);
                        // Set last, so a failure in any earlier step leaves imagePath as it was.
                        activity.imagePath = imagePath;
                    } catch (Exception e) {
                        // Exceptions are logged and not rethrown, so the dialog below is still
                        // shown.
                        WelderexLogApi.INSTANCE.exception(activity.getLogTag(), e);
                    } finally {
                        activity.shareImageGenerated = true;
                    }
                }
                // Both branches show the same dialog, whether or not an image path exists.
                if (activity.imagePath != null) {
                    Dialog dialog = activity.shareDialog;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    } else {
                        // shareDialog must be set before any click. Otherwise NullChecks is told
                        // that the property shareBottomDialog is uninitialized, and throw null
                        // makes sure the method does not go on.
                        NullChecks.throwUninitializedProperty("shareBottomDialog");
                        throw null;
                    }
                }
                Dialog shareDialog = activity.shareDialog;
                if (shareDialog != null) {
                    shareDialog.show();
                    return;
                } else {
                    NullChecks.throwUninitializedProperty("shareBottomDialog");
                    throw null;
                }
            }
            case 2: {
                // Case 2 puts a book's review-plan click through a login gate and a plan-count
                // limit. It then opens the review index, a create dialog or the plan edit window.
                SchoolBookUnitsFragment fragment = (SchoolBookUnitsFragment) target;
                int defaultIndex = SchoolBookUnitsFragment.DEFAULT_INDEX;
                NullChecks.checkParameterNotNull(fragment, "this$0");
                // A user who is not logged in is stopped only outside the educational-devices free
                // app. The dialog's confirm button runs SignOnConfirm for this fragment.
                if (!WelderexAppAccountApi.Companion.isLogin() && !WelderexAppEnvApi.Companion.isEducationalDevicesFreeApp()) {
                    DialogHelper.Companion dialogHelper = DialogHelper.Companion;
                    Context context = fragment.getContext();
                    Integer messageRes = R.string.memorize_after_sign_on;
                    SignOnConfirm onConfirmListener = new SignOnConfirm(fragment);
                    dialogHelper.getClass();
                    dialogHelper.showCommonDialog(context, messageRes, R.string.sign_on_now, onConfirmListener);
                    return;
                }
                List<ReviewCategoryChildBean> userCreateReviewPlans = cn.telleto.android.digitize.repo.database.api.StudyPlanApi.Companion.getUserReviewPlanList2();
                // With three or more plans, only a book that already owns one may go on
                if ((userCreateReviewPlans != null ? userCreateReviewPlans.size() : 0) >= 3) {
                    // Example: with plans whose indexkeys are A, B and C, book B goes on, while
                    // book D gets the reselect dialog, whose only button dismisses it.
                    ReviewCategoryChildBean currentPlan = null;
                    if (userCreateReviewPlans != null) {
                        for (ReviewCategoryChildBean plan : userCreateReviewPlans) {
                            // Compares each plan's indexkey with the book id through
                            // NullChecks.areEqual. The first match ends the scan.
                            if (NullChecks.areEqual(plan.getIndexkey(), fragment.getBookId())) {
                                currentPlan = plan;
                                break;
                            }
                        }
                    }
                    if (currentPlan == null) {
                        DialogHelper.Companion dialogHelper = DialogHelper.Companion;
                        Context context = fragment.getContext();
                        String title = fragment.getString(R.string.title_prompt);
                        String reselectTitle = fragment.getString(R.string.memorize_reselect_title);
                        String reselectHint = fragment.getString(R.string.memorize_reselect_hint);
                        String confirmText = fragment.getString(R.string.i_know);
                        NullChecks.checkExpressionNotNull(confirmText, "getString(R.string.i_know)");
                        DialogDismiss dismissListener = DialogDismiss.INSTANCE;
                        dialogHelper.getClass();
                        dialogHelper.showThreeLineDialog(context, title, reselectTitle, reselectHint, confirmText, dismissListener);
                        return;
                    }
                }
                String bookId = fragment.getBookId();
                // A null book id skips the lookup, which sends the click to the review index
                // below.
                ReviewCategoryChildBean reviewPlan = bookId != null ? StudyPlanApi.Companion.getReviewPlan2(bookId) : null;
                WelderexLogApi logApi = WelderexLogApi.INSTANCE;
                String statisticLabel = SchoolBookUnitsFragment.class.getSimpleName();
                // statisticLabel is the simple class name SchoolBookUnitsFragment. It serves as
                // the log tag here and as the dialog tag prefix below.
                LogHelper.logWithPrefix("bookId=", fragment.getBookId(), logApi, statisticLabel);
                // An existing plan, or a null or empty book id, goes straight to
                // UserReviewIndexActivity at the end of the case.
                if (reviewPlan == null) {
                    String currentBookId = fragment.getBookId();
                    if (currentBookId != null && currentBookId.length() != 0) {
                                                String targetBookId = fragment.getBookId();
                        NullChecks.checkNotNull(targetBookId);
                        // Look for a type-2 structure whose units contain this book
                        BookStructureEntity containingStructure = null;
                        // loadBookStructures receives true only when the app's gtype id equals
                        // 17204. Only structures of type 2 are searched, and the first whose list
                        // holds the book id is taken.
                        for (BookStructureEntity entity : DBStudyBookApi.Companion.loadBookStructures(WelderexAppEnvApi.Companion.getGtypeId() == 17204)) {
                            if (entity.getType() == 2) {
                                List<String> units = entity.getList();
                                String matchedUnit = null;
                                if (units != null) {
                                    for (String unit : units) {
                                        if (NullChecks.areEqual(unit, targetBookId)) {
                                            matchedUnit = unit;
                                            break;
                                        }
                                    }
                                }
                                if (matchedUnit != null) {
                                    containingStructure = entity;
                                    break;
                                }
                            }
                        }
                        // A book found in no type-2 structure gets a BookPlanEditDialog, given the
                        // adapter's unit count, the book id and the page index. Saving the plan
                        // triggers OpenReviewIndex. The fragment tag is the label plus create,
                        // that is SchoolBookUnitsFragmentcreate.
                        if (containingStructure == null) {
                            BookPlanEditDialog dialog = new BookPlanEditDialog(fragment.getUnitsAdapter().getItemCount(), String.valueOf(fragment.getBookId()), ((BookViewModel) fragment.getViewModel()).getPageIndex());
                            dialog.setOnPlanSaved(new OpenReviewIndex(fragment));
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            dialog.show(childFragmentManager, statisticLabel.concat("create"));
                            return;
                        }
                        String planBookId = fragment.getBookId();
                        NullChecks.checkNotNull(planBookId);
                        // An empty id ends the click without showing anything.
                        if (planBookId.length() == 0) {
                            return;
                        }
                        // Looks the plan up again. When none exists, an unsaved plan is put
                        // together from the view model and marked as new with existingPlan set to
                        // false.
                        ReviewCategoryChildBean userReviewPlan = StudyPlanApi.Companion.getReviewPlan2(planBookId);
                        boolean existingPlan = true;
                        if (userReviewPlan == null) {
                            userReviewPlan = new ReviewCategoryChildBean();
                            ArrayList<String> unitIds = null;
                            // units becomes the book ids of the view model's current study books,
                            // in order, with a null id stored as an empty string. If
                            // getStudyBooks() holds no list, units stays null.
                            List<StudyBookEntity> studyBooks = ((BookViewModel) fragment.getViewModel()).getStudyBooks().getValue();
                            if (studyBooks != null) {
                                unitIds = new ArrayList<>(studyBooks.size());
                                for (StudyBookEntity studyBook : studyBooks) {
                                    String studyBookId = studyBook.getBookId();
                                    if (studyBookId == null) {
                                        studyBookId = "";
                                    }
                                    unitIds.add(studyBookId);
                                }
                            }
                            userReviewPlan.setUnits(unitIds);
                            userReviewPlan.setIndexkey(planBookId);
                            // The title comes from the search text and the count from the page
                            // index, the same page index the create dialog above receives.
                            userReviewPlan.setTitle(((BookViewModel) fragment.getViewModel()).getSearchText().get());
                            userReviewPlan.setCount(((BookViewModel) fragment.getViewModel()).getPageIndex());
                            existingPlan = false;
                        }
                        // The window is created lazily. The edit listener is attached after the
                        // window is shown.
                        ReviewPlanEditWindow planWindow = fragment.getReviewPlanWindow();
                        // The window is anchored to the fragment's binding root, which is checked
                        // to be non-null first.
                        View root = fragment.getBinding().getRoot();
                        NullChecks.checkExpressionNotNull(root, "mDatabind.root");
                        planWindow.showForCategory(root, userReviewPlan, existingPlan);
                        // ReviewPlanEditListener, built for this fragment, becomes the window's
                        // date callback.
                        ReviewPlanEditListener editListener = new ReviewPlanEditListener(fragment);
                        planWindow.setDateCallback(editListener);
                        return;
                    }
                }
                // Reached when a plan already exists for the book, or when the book id is null or
                // empty.
                fragment.startActivity(new Intent(fragment.requireContext(), UserReviewIndexActivity.class));
                return;
            }
            case 3: {
                // Case 3 hands off to the activity's own back handling.
                AccordingMeaningFindPoetry activity = (AccordingMeaningFindPoetry) target;
                NullChecks.checkParameterNotNull(activity, "this$0");
                activity.onBackClick();
                return;
            }
            case 4: {
                DialogResourceDownload download = (DialogResourceDownload) target;
                NullChecks.checkParameterNotNull(download, "this$0");
                // 与对话框开始按钮相同：交给 DownloadStarter（ResourceDownloadCoroutine 负责判重与下载）
                new DownloadStarter(download).invoke();
                return;
            }
            default: {
                // Default case: any action other than 0 to 4 treats the target as a
                // ContactUsDialog and dismisses it.
                ContactUsDialog dialog = (ContactUsDialog) target;
                int defaultValue = ContactUsDialog.DEFAULT_VALUE;
                NullChecks.checkParameterNotNull(dialog, "this$0");
                dialog.dismiss();
                return;
            }
        }
    }
}
