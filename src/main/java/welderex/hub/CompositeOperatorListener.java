/*
 * Pairs two objects that fill one of two unrelated roles. As a FailableIntUnaryOperator, first and
 * second are both operators that applyAndThen runs on an int. As a cancellation listener, first is
 * an Animator and second a special-effects operation, both handed to
 * DefaultSpecialEffectsController.h. An instance fits only the role its constructor arguments
 * match, and the other role's casts throw ClassCastException.
 */
package welderex.hub;

import android.animation.Animator;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

public final class CompositeOperatorListener implements CancellationSignal.OnCancelListener, FailableIntUnaryOperator {
   public final Object first;
   public final Object second;

   public CompositeOperatorListener(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final FailableIntUnaryOperator andThen(FailableIntUnaryOperator operator) {
      // andThen and compose wrap this whole object, so the pair stays one operator inside a chain.
      return FailableIntUnaryOperators.andThen(this, operator);
   }

   @Override
   public final int applyAsInt(int value) throws Throwable {
      return FailableIntUnaryOperators.applyAndThen((FailableIntUnaryOperator)this.first, (FailableIntUnaryOperator)this.second, value);
   }

   @Override
   public final FailableIntUnaryOperator compose(FailableIntUnaryOperator operator) {
      return FailableIntUnaryOperators.compose(this, operator);
   }

   @Override
   public final void onCancel() {
      DefaultSpecialEffectsController.h((Animator)this.first, (SpecialEffectsController.Operation)this.second);
   }
}
