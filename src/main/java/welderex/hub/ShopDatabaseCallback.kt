package welderex.hub

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.welderex.log.api.WelderexLogApi

/** 商城数据库回调：记录数据库创建和打开 */
class ShopDatabaseCallback : RoomDatabase.Callback() {
	override fun onCreate(db: SupportSQLiteDatabase) {
		super.onCreate(db)
		WelderexLogApi.info(TAG, "shop database created, version=${db.version}")
	}

	override fun onOpen(db: SupportSQLiteDatabase) {
		super.onOpen(db)
		WelderexLogApi.info(TAG, "shop database opened, version=${db.version}")
	}

	companion object {
		private const val TAG = "ShopDatabaseCallback"
	}
}
