/*
 * Immutable value pairing an exceptionType int with a remoteException. The two are exposed through
 * getCount and getSpec, and equals, hashCode and toString are all based on these values.
 */
package welderex.hub;

public final class VkpStatusValue extends AbstractItem {
   public final int exceptionType;
   /**
    * Must not be null, since equals, hashCode and toString each call a method on it.
    */
   public final OptionalValue remoteException;

   public VkpStatusValue(int exceptionType, OptionalValue remoteException) {
      this.exceptionType = exceptionType;
      this.remoteException = remoteException;
   }

   @Override
   public final int getCount() {
      return this.exceptionType;
   }

   @Override
   public final OptionalValue getSpec() {
      return this.remoteException;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any AbstractItem with the same getCount and an equal getSpec counts as equal, not only
         // another VkpStatusValue.
         if (other instanceof AbstractItem) {
            AbstractItem item = (AbstractItem) other;
            int otherType = item.getCount();
            int type = this.exceptionType;
            if (type == otherType) {
               OptionalValue exception = this.remoteException;
               OptionalValue otherException = item.getSpec();
               if (exception.equals(otherException)) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int type = this.exceptionType;
      int exceptionHash = this.remoteException.hashCode();
      // Mixes the type and the exception's hash with wrapping int multiplication, so values with
      // the same type and equally hashing exceptions get the same hash.
      return (type ^ 1000003) * 1000003 ^ exceptionHash;
   }

   @Override
   public final String toString() {
      return "VkpStatus{exceptionType=" + this.exceptionType + ", remoteException=" + this.remoteException.toString() + "}";
   }
}
