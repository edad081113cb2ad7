/*
 * Abstract data-binding base for the grammar-analysis fragment, holding sixteen views of
 * fragment_ai_grammatical_analysis and one nested binding for an included layout. The constructor
 * stores each argument and then assigns five alias fields, each pointing at a view already stored
 * under another name. The static inflate and bind methods go through ViewDataBinding with the
 * default component, which builds the concrete class for this layout id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.welderex.lib.ai.view.InterceptNestedScrollView;
import com.welderex.widget.AppAudioPlayView;

public abstract class FragmentAiGrammaticalAnalysisBinding extends ViewDataBinding {
  /**
   * Binding of the included layout; the concrete subclass passes null here when that included view
   * is absent from the inflated tree.
   */
  @NonNull
  public final LayoutOcrItemMoreLayoutBinding includeMore;

  @NonNull
  public final ImageView ivSentenceCopy;

  @NonNull
  public final ImageView ivSentenceCopyOrigin;

  @NonNull
  public final AppAudioPlayView audioPlayTts;

  @NonNull
  public final AppAudioPlayView audioPlayTtsOrigin;

  @NonNull
  public final RecyclerView recycleViewKeyWord;

  @NonNull
  public final RecyclerView recycleViewRecommend;

  @NonNull
  public final InterceptNestedScrollView interceptScrollView;

  @NonNull
  public final SpinKitView skvGrammaticalAnalysisLoading;

  @NonNull
  public final SpinKitView skvRecommendLoading;

  @NonNull
  public final SpinKitView skvTranslateLoading;

  @NonNull
  public final TextView tvGrammaticalAnalysisContent;

  @NonNull
  public final TextView tvGrammaticalAnalysisTwo;

  @NonNull
  public final TextView tvMaxText;

  @NonNull
  public final TextView tvOriginResult;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final TextView tvTranslateResult;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final AppAudioPlayView ivSentenceTts;
  /**
   * The same object as audioPlayTtsOrigin, set by the constructor.
   */
  @NonNull
  public final AppAudioPlayView ivSentenceTtsOrigin;
  @NonNull
  public final RecyclerView rvKeyword;
  /**
   * rvTag is the recommend list, recycleViewRecommend, while rvKeyword is the key-word list; the
   * names do not match the views.
   */
  @NonNull
  public final RecyclerView rvTag;
  /**
   * tvSentence is the origin-result text view, not the translation result.
   */
  @NonNull
  public final TextView tvSentence;

  public FragmentAiGrammaticalAnalysisBinding(Object _bindingComponent, View _root,
      LayoutOcrItemMoreLayoutBinding includeMore, ImageView ivSentenceCopy,
      ImageView ivSentenceCopyOrigin, AppAudioPlayView audioPlayTts,
      AppAudioPlayView audioPlayTtsOrigin, RecyclerView recycleViewKeyWord,
      RecyclerView recycleViewRecommend, InterceptNestedScrollView interceptScrollView,
      SpinKitView skvGrammaticalAnalysisLoading, SpinKitView skvRecommendLoading,
      SpinKitView skvTranslateLoading, TextView tvGrammaticalAnalysisContent,
      TextView tvGrammaticalAnalysisTwo, TextView tvMaxText, TextView tvOriginResult,
      TextView tvRecommendTitle, TextView tvTranslateResult) {
    // The 0 means no observable fields are tracked, so field changes never trigger a rebind.
    super(_bindingComponent, _root, 0);
    this.includeMore = includeMore;
    this.ivSentenceCopy = ivSentenceCopy;
    this.ivSentenceCopyOrigin = ivSentenceCopyOrigin;
    this.audioPlayTts = audioPlayTts;
    this.audioPlayTtsOrigin = audioPlayTtsOrigin;
    this.recycleViewKeyWord = recycleViewKeyWord;
    this.recycleViewRecommend = recycleViewRecommend;
    this.interceptScrollView = interceptScrollView;
    this.skvGrammaticalAnalysisLoading = skvGrammaticalAnalysisLoading;
    this.skvRecommendLoading = skvRecommendLoading;
    this.skvTranslateLoading = skvTranslateLoading;
    this.tvGrammaticalAnalysisContent = tvGrammaticalAnalysisContent;
    this.tvGrammaticalAnalysisTwo = tvGrammaticalAnalysisTwo;
    this.tvMaxText = tvMaxText;
    this.tvOriginResult = tvOriginResult;
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvTranslateResult = tvTranslateResult;
    // The aliases are assigned last, after their sources, so each name shares its source's view:
    // for example rvTag and recycleViewRecommend are one RecyclerView.
    this.ivSentenceTts = this.audioPlayTts;
    this.ivSentenceTtsOrigin = this.audioPlayTtsOrigin;
    this.rvKeyword = this.recycleViewKeyWord;
    this.rvTag = this.recycleViewRecommend;
    this.tvSentence = this.tvOriginResult;
  }

  @NonNull
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id picks the resource and the concrete binding class; attachToRoot passes
    // straight through to inflation.
    return ViewDataBinding.<FragmentAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ai_grammatical_analysis, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root to a container
    // itself.
    return ViewDataBinding.<FragmentAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.fragment_ai_grammatical_analysis, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAiGrammaticalAnalysisBinding bind(@NonNull View view) {
    // The view must be the root of fragment_ai_grammatical_analysis for the cast to this type to
    // hold.
    return (FragmentAiGrammaticalAnalysisBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_grammatical_analysis);
  }
}
