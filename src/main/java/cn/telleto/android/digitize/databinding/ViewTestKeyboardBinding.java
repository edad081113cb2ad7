/*
 * Declares typed references to every view of the R.layout.view_test_keyboard keyboard. Each letter
 * A to Z has a CardView and a TextView, alongside caps and delete image views and a FrameLayout
 * container. The class is abstract, so instances come from inflateInternal or bind rather than
 * direct construction; ViewTestKeyboardBindingImpl in this package extends it and supplies the 55
 * constructor arguments. Every static inflate and bind overload funnels into ViewDataBinding with
 * this layout id. When the caller gives no component, they default to
 * DataBindingUtil.getDefaultComponent().
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ViewTestKeyboardBinding extends ViewDataBinding {
  /**
   * Fields are public and final, so callers read views directly and the set of views is fixed once
   * the binding is built.
   */
  @NonNull
  public final ImageView ivKeyCaps;

  @NonNull
  public final ImageView ivKeyDelete;

  /**
   * Each letter key pairs a CardView with a TextView whose field name adds Text, such as keyA and
   * keyAText, and the two are passed side by side to the constructor.
   */
  @NonNull
  public final CardView keyA;

  @NonNull
  public final TextView keyAText;

  @NonNull
  public final CardView keyB;

  @NonNull
  public final TextView keyBText;

  @NonNull
  public final CardView keyC;

  @NonNull
  public final TextView keyCText;

  @NonNull
  public final CardView keyD;

  @NonNull
  public final TextView keyDText;

  @NonNull
  public final CardView keyE;

  @NonNull
  public final TextView keyEText;

  @NonNull
  public final CardView keyF;

  @NonNull
  public final TextView keyFText;

  @NonNull
  public final CardView keyG;

  @NonNull
  public final TextView keyGText;

  @NonNull
  public final CardView keyH;

  @NonNull
  public final TextView keyHText;

  @NonNull
  public final CardView keyI;

  @NonNull
  public final TextView keyIText;

  @NonNull
  public final CardView keyJ;

  @NonNull
  public final TextView keyJText;

  @NonNull
  public final CardView keyK;

  @NonNull
  public final TextView keyKText;

  @NonNull
  public final CardView keyL;

  @NonNull
  public final TextView keyLText;

  @NonNull
  public final CardView keyM;

  @NonNull
  public final TextView keyMText;

  @NonNull
  public final CardView keyN;

  @NonNull
  public final TextView keyNText;

  @NonNull
  public final CardView keyO;

  @NonNull
  public final TextView keyOText;

  @NonNull
  public final CardView keyP;

  @NonNull
  public final TextView keyPText;

  @NonNull
  public final CardView keyQ;

  @NonNull
  public final TextView keyQText;

  @NonNull
  public final CardView keyR;

  @NonNull
  public final TextView keyRText;

  @NonNull
  public final CardView keyS;

  @NonNull
  public final TextView keySText;

  @NonNull
  public final CardView keyT;

  @NonNull
  public final TextView keyTText;

  @NonNull
  public final CardView keyU;

  @NonNull
  public final TextView keyUText;

  @NonNull
  public final CardView keyV;

  @NonNull
  public final TextView keyVText;

  @NonNull
  public final CardView keyW;

  @NonNull
  public final TextView keyWText;

  @NonNull
  public final CardView keyX;

  @NonNull
  public final TextView keyXText;

  @NonNull
  public final CardView keyY;

  @NonNull
  public final TextView keyYText;

  @NonNull
  public final CardView keyZ;

  @NonNull
  public final TextView keyZText;

  /**
   * The container FrameLayout, taken as the last constructor argument.
   */
  @NonNull
  public final FrameLayout keyboardContent;

  /**
   * Each argument is copied into the field of the same name, so a subclass must pass views in
   * exactly this order. _localFieldCount is forwarded to ViewDataBinding as the number of
   * observable-field slots the binding tracks.
   */
  public ViewTestKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivKeyCaps, ImageView ivKeyDelete, CardView keyA, TextView keyAText, CardView keyB,
      TextView keyBText, CardView keyC, TextView keyCText, CardView keyD, TextView keyDText,
      CardView keyE, TextView keyEText, CardView keyF, TextView keyFText, CardView keyG,
      TextView keyGText, CardView keyH, TextView keyHText, CardView keyI, TextView keyIText,
      CardView keyJ, TextView keyJText, CardView keyK, TextView keyKText, CardView keyL,
      TextView keyLText, CardView keyM, TextView keyMText, CardView keyN, TextView keyNText,
      CardView keyO, TextView keyOText, CardView keyP, TextView keyPText, CardView keyQ,
      TextView keyQText, CardView keyR, TextView keyRText, CardView keyS, TextView keySText,
      CardView keyT, TextView keyTText, CardView keyU, TextView keyUText, CardView keyV,
      TextView keyVText, CardView keyW, TextView keyWText, CardView keyX, TextView keyXText,
      CardView keyY, TextView keyYText, CardView keyZ, TextView keyZText,
      FrameLayout keyboardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivKeyCaps = ivKeyCaps;
    this.ivKeyDelete = ivKeyDelete;
    this.keyA = keyA;
    this.keyAText = keyAText;
    this.keyB = keyB;
    this.keyBText = keyBText;
    this.keyC = keyC;
    this.keyCText = keyCText;
    this.keyD = keyD;
    this.keyDText = keyDText;
    this.keyE = keyE;
    this.keyEText = keyEText;
    this.keyF = keyF;
    this.keyFText = keyFText;
    this.keyG = keyG;
    this.keyGText = keyGText;
    this.keyH = keyH;
    this.keyHText = keyHText;
    this.keyI = keyI;
    this.keyIText = keyIText;
    this.keyJ = keyJ;
    this.keyJText = keyJText;
    this.keyK = keyK;
    this.keyKText = keyKText;
    this.keyL = keyL;
    this.keyLText = keyLText;
    this.keyM = keyM;
    this.keyMText = keyMText;
    this.keyN = keyN;
    this.keyNText = keyNText;
    this.keyO = keyO;
    this.keyOText = keyOText;
    this.keyP = keyP;
    this.keyPText = keyPText;
    this.keyQ = keyQ;
    this.keyQText = keyQText;
    this.keyR = keyR;
    this.keyRText = keyRText;
    this.keyS = keyS;
    this.keySText = keySText;
    this.keyT = keyT;
    this.keyTText = keyTText;
    this.keyU = keyU;
    this.keyUText = keyUText;
    this.keyV = keyV;
    this.keyVText = keyVText;
    this.keyW = keyW;
    this.keyWText = keyWText;
    this.keyX = keyX;
    this.keyXText = keyXText;
    this.keyY = keyY;
    this.keyYText = keyYText;
    this.keyZ = keyZ;
    this.keyZText = keyZText;
    this.keyboardContent = keyboardContent;
  }

  @NonNull
  public static ViewTestKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the keyboard is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewTestKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewTestKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root with the given attach flag and returns the
    // binding for the resulting view; the explicit type argument fixes the return type without a
    // cast.
    return ViewDataBinding.<ViewTestKeyboardBinding>inflateInternal(inflater, R.layout.view_test_keyboard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewTestKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the view standalone and never attaches it.
    return ViewDataBinding.<ViewTestKeyboardBinding>inflateInternal(inflater, R.layout.view_test_keyboard, null, false, component);
  }

  public static ViewTestKeyboardBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTestKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast. The layout id tells
    // the library which binding to build, so view is expected to be the root of a
    // view_test_keyboard layout.
    return (ViewTestKeyboardBinding)bind(component, view, R.layout.view_test_keyboard);
  }
}
