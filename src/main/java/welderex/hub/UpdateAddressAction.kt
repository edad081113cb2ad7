/*
 * Confirmation handler: on true it reads the latest saved address from the DAO, passes it to
 * addressFound if one exists, then calls dismiss; on false it does nothing.
 */
package welderex.hub

import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.shop.pojo.ShopAddressInfoDao
import kotlin.jvm.internal.Lambda

class UpdateAddressAction(
  val addressViewModel: AddressViewModel,
  val addressFound: (ShopAddressInfo) -> Unit,
  val dismiss: () -> Unit,
) : Lambda<Unit>(1), (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    if (it) {
      val dao: ShopAddressInfoDao = AppDatabaseHolder.getDao()
      // The query is a plain call, so it runs on the thread that invokes this action.
      val upToDateAddress = dao.getUpToDateAddress()
      if (upToDateAddress != null) {
        addressFound(upToDateAddress)
      }
      // Called whether or not an address was found.
      dismiss()
    }
  }
}
