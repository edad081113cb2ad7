/*
 * Serves many unrelated buttons with one click listener. The action number given at construction
 * picks a branch, and each branch casts the stored target to the screen, dialog, view or holder it
 * expects. The branches close screens and dialogs, play a question's pronunciation, report a
 * chosen book version, flip the letter case of a test keyboard, show a cursor, confirm a picker or
 * popup, reload a web page, or just log. Any action without its own case finishes the web-show
 * activity.
 */
package welderex.hub;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import cn.telleto.android.digitize.module.base.BaseActivity;
import cn.telleto.android.digitize.module.base.BaseViewModel;
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideActivity;
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;
import cn.telleto.android.digitize.module.memorize.ui.BookVersionSelectBottomDialog;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ExamQuestionEntity;
import cn.telleto.android.digitize.pojo.StudyBookEntity;
import cn.telleto.android.digitize.widgets.DictTestKeyboard;
import cn.telleto.android.digitize.widgets.dialog.DialogIndexBookSelect;

import com.welderex.framework.base.AppBaseActivity;
import com.welderex.framework.base.AppDispatcherActivity;
import com.welderex.framework.ui.activity.AppWebPageActivity;
import com.welderex.lib.ocr.PhotoTranslationActivity;
import com.welderex.log.api.WelderexLogApi;
import com.welderex.policy.ui.AppWebShowActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class MultiClickListener implements View.OnClickListener {
   public final Object target;
   public final int action;

   public MultiClickListener(Object target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            AppBaseActivity activity = (BookScanGuideActivity)this.target;
            activity.closeActivity();
            break;
         }
         case 1: {
            ExamTestSelectionFragment fragment = (ExamTestSelectionFragment)this.target;
            // Every getViewModel result is cast to FavoritesViewModel, so the fragment's view
            // model must be that type. When the question LiveData is absent, question stays null
            // and the pronunciation lists fall back below.
            LiveData questionData = ((FavoritesViewModel)fragment.getViewModel()).getQuestion();
            ExamQuestionEntity question;
            if (questionData != null) {
               question = (ExamQuestionEntity)questionData.getValue();
            } else {
               question = null;
            }
            BaseViewModel viewModel = (FavoritesViewModel)fragment.getViewModel();
            BaseActivity activity = (BaseActivity)fragment.getActivity();
            String word = ((FavoritesViewModel)fragment.getViewModel()).getUwid();
            // A missing word id becomes an empty string before it reaches playSound.
            if (word == null) {
               word = "";
            }
            Collection phrasePron = (Collection)(question != null ? question.getPhrasePron() : null);
            // Prefer the phrase pronunciation, otherwise the plain one
            List prons = null;
            if (phrasePron == null || phrasePron.isEmpty()) {
               if (question != null) {
                  prons = question.getPron();
               }
            } else if (question != null) {
               prons = question.getPhrasePron();
            }
            if (prons == null) {
               // With no question, or with neither list set, playSound receives
               // EmptyListHolder.INSTANCE instead of null.
               prons = EmptyListHolder.INSTANCE;
            }
            viewModel.playSound(activity, word, prons);
            break;
         }
         case 2: {
            BookVersionSelectBottomDialog dialog = (BookVersionSelectBottomDialog)this.target;
            List bookList = dialog.getCategoryViewModel().bookListLiveData.getValue();
            int selectedIndex = dialog.getCategoryViewModel().selectedIndex.get();
            StudyBookEntity selectedBook = null;
            // The index is checked against the list bounds, so with three books an index of 3 or
            // -1 selects nothing. The callback is then skipped, but the dialog is still dismissed.
            if (bookList != null && selectedIndex >= 0 && selectedIndex < bookList.size()) {
               selectedBook = (StudyBookEntity)bookList.get(selectedIndex);
            }

            if (selectedBook != null) {
               Function1 callback = dialog.getOnVersionSelected();
               if (callback != null) {
                  callback.invoke(selectedBook);
               }
            }

            dialog.dismiss();
            break;
         }
         case 3: {
            // Toggle the case of every letter on the keyboard
            DictTestKeyboard keyboard = (DictTestKeyboard)this.target;
            // A null list leaves the keyboard unchanged.
            ArrayList letterViews = keyboard.getKeyTextViews();
            if (letterViews == null) {
               break;
            }
            for (TextView letterView : (ArrayList<TextView>)letterViews) {
               String text = letterView.getText().toString();
               String upper = text.toUpperCase(Locale.ROOT);
               String lower = text.toLowerCase(Locale.ROOT);
               StringBuffer buffer = new StringBuffer(text.length());
               int length = text.length();
               for (int index = 0; index < length; index++) {
                  // A character equal to its upper-case form takes the lower-case form; that
                  // covers letters already in upper case, and also digits and symbols, which stay
                  // as they are. Every other character becomes upper case, so "aB1" becomes "Ab1".
                  if (text.charAt(index) == upper.charAt(index)) {
                     buffer.append(lower.charAt(index));
                  } else {
                     buffer.append(upper.charAt(index));
                  }
               }
               letterView.setText(buffer.toString());
            }

            break;
         }
         case 4: {
            DialogFragment fragment = (DialogIndexBookSelect)this.target;
            fragment.dismiss();
            break;
         }
         case 5: {
            View rootView = (View)this.target;
            ((EditText)rootView.findViewById(R.id.tv_review_edit_source_limit)).setCursorVisible(true);
            break;
         }
         case 6: {
            ValueHolder options = (ValueHolder)this.target;
            OptionsPickerView picker = (OptionsPickerView)options.value;
            // The holder's value may still be null, and then the click does nothing.
            if (picker != null) {
               picker.submitSelection();
               picker.dismiss();
            }
            break;
         }
         case 7: {
            ItemActionPopup popup = (ItemActionPopup)this.target;
            Function1 callback = popup.getResultCallback();
            if (callback != null) {
               // A set callback gets true before the popup closes; without one the popup just
               // closes.
               callback.invoke(Boolean.TRUE);
            }

            popup.dismiss();
            break;
         }
         case 8: {
            AppWebPageActivity activity = (AppWebPageActivity)this.target;
            activity.initData4();
            break;
         }
         case 9: {
            AppDispatcherActivity activity = (PhotoTranslationActivity)this.target;
            // Only logs under the activity's log tag and changes nothing else.
            WelderexLogApi.INSTANCE.info(activity.getLogTag(), "click loading anim when loading...");
            break;
         }
         default: {
            // Reached for every action outside 0 to 9, including negative values.
            Activity activity = (AppWebShowActivity)this.target;
            activity.finish();
         }
      }

   }
}
