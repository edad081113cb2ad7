/*
 * Four numbered kinds, from TYPE_UNKNOWN to TYPE_GMV, each returning its fixed number 0 to 3 from
 * getNumber.
 */
package welderex.hub;

public enum TypeKind implements NumberedEnum {
   TYPE_UNKNOWN(0),
   TYPE_THIN(1),
   TYPE_THICK(2),
   TYPE_GMV(3);

   public final int value;

   private TypeKind(int value) {
      this.value = value;
   }

   @Override
   public final int getNumber() {
      return this.value;
   }
}
