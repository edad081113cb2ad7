/*
 * A function object that creates a new ProvidedValue on each call, shared through instance.
 */
package welderex.hub

class ProvidedValueFactory : () -> ProvidedValue {
  override fun invoke() = ProvidedValue()

  companion object {
    val instance = ProvidedValueFactory()
  }
}
