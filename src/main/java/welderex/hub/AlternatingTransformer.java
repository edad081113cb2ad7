package welderex.hub;

/**
 * Alternates between the inverted and the plain input on each call.
 */
public final class AlternatingTransformer extends Transformer {
   /**
    * Starts true, so the first call returns the inverted source, the second returns the plain
    * input, and so on.
    */
   public boolean toggle = true;

   public AlternatingTransformer(Delegate2 delegate) {
      super(delegate);
   }

   @Override
   public final Result2 transform(InputValue input) {
      if (this.toggle) {
         this.toggle = false;
         return new Result2(new Wrapper(new InvertedSource(input)));
      } else {
         this.toggle = true;
         return new Result2(new Wrapper(input));
      }
   }
}
