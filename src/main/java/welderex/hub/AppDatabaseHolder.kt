/*
 * Lazily builds a single Room database for the shop and hands out it and its address DAO through
 * Kotlin properties and JvmStatic getters for Java callers. The database file lives under the
 * app's database storage path and is opened through a custom helper factory given a generated
 * master key. Nothing is built until the first access of any member.
 */
package welderex.hub

import androidx.room.Room

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.shop.database.AppRoomDatabase
import com.welderex.shop.pojo.ShopAddressInfoDao

import org.sqlite.database.bridge.WelderexDBOpenHelperFactory

object AppDatabaseHolder {
	/**
	 * Built on first use; allowMainThreadQueries lets DAO calls run on the UI thread, and
	 * ShopDatabaseCallback is registered before build.
	 */
	val database: AppRoomDatabase by lazy {
		Room.databaseBuilder(AppBaseApplication.instance, AppRoomDatabase::class.java, WelderexAppFileApi.getFileStoragePath("database/") + "welderex_lib_shop_room_frame.db")
			.allowMainThreadQueries()
			.openHelperFactory(WelderexDBOpenHelperFactory().setMasterKey(WelderexAppDBApi.generateRoomMasterKey(AppBaseApplication.instance)))
			.addCallback(ShopDatabaseCallback())
			.build()
	}

	/** 商城 Room 数据库 */
	@JvmStatic
	fun getInstance(): AppRoomDatabase = database

	/** 收货地址 DAO */
	val dao: ShopAddressInfoDao
		/**
		 * JvmName is needed because the property's default getter would compile to getDao(),
		 * clashing with the function below.
		 */
		@JvmName("addressDao") get() = database.addressInfoDao()

	@JvmStatic
	fun getDao(): ShopAddressInfoDao = database.addressInfoDao()
}
