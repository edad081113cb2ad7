/*
 * Runs one of two deferred actions chosen by mode, casting target and argument to the types that
 * mode expects.
 */
package welderex.hub;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding;
import cn.telleto.android.digitize.module.base.BaseVmDbFragment;
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;

import java.io.Serializable;

public final class DispatchRunnable6 implements Runnable {
   public final Serializable argument;
   public final int mode;
   public final Object target;

   public DispatchRunnable6(Object target, Serializable argument, int mode) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      Serializable argument = this.argument;
      Object target = this.target;
      // Mode 0 hands a strict-mode policy and violation to FragmentStrictMode.b. Any other mode
      // treats target as a WordPagePadFragment and argument as a Boolean, so a mismatched pair
      // throws ClassCastException.
      switch (mode) {
      case 0:
         FragmentStrictMode.b((FragmentStrictMode.Policy) target, (Violation) argument);
         break;
      default:
         BaseVmDbFragment fragment = (WordPagePadFragment) target;
         Boolean locked = (Boolean) argument;
         // A true argument turns off user swiping on the pager and false turns it back on.
         NullChecks.checkParameter(fragment, "this$0");
         ((FragmentWordpagePadBindingBinding) fragment.getBinding()).viewPager.setUserInputEnabled(!locked);
      }

   }
}
