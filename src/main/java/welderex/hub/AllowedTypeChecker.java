/*
 * Accepts only the type codes 0, 1, 2 and 3 and rejects every other int, through one shared
 * stateless INSTANCE.
 */
package welderex.hub;

public final class AllowedTypeChecker implements TypeVerifier {
   public static final AllowedTypeChecker INSTANCE = new AllowedTypeChecker();

   @Override
   public final boolean isAllowedType(int type) {
      boolean allowed;
      if (type != 0 && type != 1 && type != 2 && type != 3) {
         allowed = false;
      } else {
         allowed = true;
      }

      return allowed;
   }
}
