/*
 * Starts an address reload through the view model, then passes the back-stack entry to the
 * holder's handler.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry

class NavigateBackAction constructor(
    private val viewModel: AddressSubmitter,
    private val holder: NavEntryHandler,
    private val entry: NavBackStackEntry
) : () -> UnitValue {
  override fun invoke(): UnitValue {
    viewModel.launch(block = LoadAddressesCoroutine(viewModel, true, null))
    holder.handler.invoke(entry)
    return UnitValue
  }
}
