/*
 * Binds the mobile-login layout's views to typed fields, inflating the layout on request and
 * failing fast when a required child is missing. bind looks up each child by ID in a fixed order
 * and wraps the included voice-code view in its own binding. The constructor then stores each view
 * under its main name and under several alias names, so screens reach the same view objects
 * through whichever field they use. The root and container fields are both the inflated root
 * LinearLayout.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LoginByMobileBinding implements ViewBinding {
  @NonNull
  public final EditText inputUserCode;
  @NonNull
  public final EditText inputUserMobile;
  @NonNull
  public final ImageView clearMobileButton;
  @NonNull
  public final VoiceCodeViewBinding voiceCodeView;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final TextView mobileLoginHint;
  @NonNull
  public final TextView getCodeButton;

  // 各界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final EditText etMobile;
  /**
   * etCode and etVerifyCode both hold the inputUserCode view.
   */
  @NonNull
  public final EditText etCode;
  @NonNull
  public final EditText etVerifyCode;
  @NonNull
  public final ImageView ivMobileDel;
  @NonNull
  public final TextView tvGetCode;
  @NonNull
  public final TextView btnSendCode;
  @NonNull
  public final TextView textMobileLoginHint;
  @NonNull
  public final LinearLayout layoutMobileLogin;
  /**
   * All four voice-code aliases hold the same VoiceCodeViewBinding as voiceCodeView.
   */
  @NonNull
  public final VoiceCodeViewBinding voiceBlock;
  @NonNull
  public final VoiceCodeViewBinding voiceCodeInclude;
  @NonNull
  public final VoiceCodeViewBinding layoutVoiceCode;
  @NonNull
  public final VoiceCodeViewBinding codeLayout;

  public LoginByMobileBinding(@NonNull final LinearLayout root, @NonNull final EditText inputUserCode,
      @NonNull final EditText inputUserMobile, @NonNull final ImageView clearMobileButton,
      @NonNull final VoiceCodeViewBinding voiceCodeView, @NonNull final LinearLayout container,
      @NonNull final TextView mobileLoginHint, @NonNull final TextView getCodeButton) {
    this.root = root;
    this.inputUserCode = inputUserCode;
    this.inputUserMobile = inputUserMobile;
    this.clearMobileButton = clearMobileButton;
    this.voiceCodeView = voiceCodeView;
    this.container = container;
    this.mobileLoginHint = mobileLoginHint;
    this.getCodeButton = getCodeButton;
    this.etMobile = inputUserMobile;
    this.etCode = inputUserCode;
    this.etVerifyCode = inputUserCode;
    this.ivMobileDel = clearMobileButton;
    this.tvGetCode = getCodeButton;
    this.btnSendCode = getCodeButton;
    this.textMobileLoginHint = mobileLoginHint;
    this.layoutMobileLogin = container;
    this.voiceBlock = voiceCodeView;
    this.voiceCodeInclude = voiceCodeView;
    this.layoutVoiceCode = voiceCodeView;
    this.codeLayout = voiceCodeView;
  }

  @NonNull
  public static LoginByMobileBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // Inflates with attachToRoot false and adds the view itself afterwards. When attachToRoot is
    // true, root must be non-null or addView throws NullPointerException.
    final var view = inflater.inflate(R.layout.layout_login_by_mobile, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LoginByMobileBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByMobileBinding bind(@NonNull final View rootView) {
    // id always holds the ID currently being looked up, so the exception below names the first
    // missing view. For example, if input_user_mobile is absent, the message ends with that ID's
    // resource name.
    int id = R.id.input_user_code;
    final var inputUserCode = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_user_code);
    if (inputUserCode != null) {
      id = R.id.input_user_mobile;
      final var inputUserMobile = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_user_mobile);
      if (inputUserMobile != null) {
        id = R.id.iv_mobile_del;
        final var clearMobileButton =
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_mobile_del);
        if (clearMobileButton != null) {
          id = R.id.ll_voice_code_view;
          final var voiceCodeView = ViewBindings.findChildViewById(rootView, R.id.ll_voice_code_view);
          if (voiceCodeView != null) {
            // Wraps the included view in its own binding before the remaining IDs are checked.
            final var viewHolder = VoiceCodeViewBinding.bind(voiceCodeView);
            // The root view itself serves as the container and must be a LinearLayout, or this
            // cast throws ClassCastException.
            final var container = (LinearLayout) rootView;
            id = R.id.text_mobile_login_hint;
            final var mobileLoginHint =
                (TextView) ViewBindings.findChildViewById(rootView, R.id.text_mobile_login_hint);
            if (mobileLoginHint != null) {
              id = R.id.tv_get_code;
              final var getCodeButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_get_code);
              if (getCodeButton != null) {
                return new LoginByMobileBinding(container, inputUserCode,
                    inputUserMobile, clearMobileButton, viewHolder,
                    container, mobileLoginHint, getCodeButton);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " +
        rootView.getResources().getResourceName(id));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return this.root;
  }

  /**
   * Same object as container; getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;
}
