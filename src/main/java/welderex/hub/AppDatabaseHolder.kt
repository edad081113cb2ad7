package welderex.hub

import androidx.room.Room

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.shop.database.AppRoomDatabase

import org.sqlite.database.bridge.WelderexDBOpenHelperFactory

object AppDatabaseHolder {
	/**
	 * Built on first access. Queries may run on the main thread.
	 */
	val database: AppRoomDatabase by lazy {
		Room.databaseBuilder(AppBaseApplication.instance, AppRoomDatabase::class.java, WelderexAppFileApi.getFileStoragePath("database/") + "welderex_lib_shop_room_frame.db")
			.allowMainThreadQueries()
			.openHelperFactory(WelderexDBOpenHelperFactory().setMasterKey(WelderexAppDBApi.generateRoomMasterKey(AppBaseApplication.instance)))
			.addCallback(ShopDatabaseCallback())
			.build()
	}
}
