/*
 * Reads one product resource row by dtype from the app database and wraps its md5 and its UTF-8
 * decoded data blob in a ProductResourceInfo. Any failure is logged and yields null rather than
 * being thrown.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException

class ProductResourceStore {
	
	companion object {
		/**
		 * Computed once on first use; TAG returns the same value.
		 */
		val tag: String by lazy {
			ProductResourceStore::class.java.simpleName
		}
		val TAG: String get() = tag
		
		/**
		 * 查询指定 dtype 的 Md5 值和资源数据
		 */
		fun loadProductResource(dtypeId: String): ProductResourceInfo? {
			var cursor: Cursor? = null
			var result: ProductResourceInfo? = null
			try {
				BaseApplication.getInstance()
				// If no database is returned, cursor stays null and the method returns null.
				val db = BaseApplication.getDatabase3(false)
				cursor = db?.rawQuery(
					"select md5,data from table_product_list_info where dtype=?;",
					arrayOf(dtypeId)
				)
				// When several rows share the dtype, only the first is read.
				if (cursor != null && cursor.count > 0) {
					cursor.moveToFirst()
					val byteData: ByteArray? =
						cursor.getBlob(cursor.getColumnIndex("data"))
					val md5: String? =
						cursor.getString(cursor.getColumnIndex("md5"))
					// A null or empty blob gives a null result even if md5 is present.
					if (byteData != null && byteData.isNotEmpty()) {
						var strData: String = try {
							String(byteData, Charsets.UTF_8)
						} catch (e: UnsupportedEncodingException) {
							WelderexLogApi.exception(tag, e)
							String(byteData, Charsets.UTF_8)
						}
						
						if (strData.isNotEmpty()) {
							result = ProductResourceInfo()
							result.setMd5(md5)
							result.setDtypeId(dtypeId)
							result.setData(strData)
						}
					}
				}
			} catch (e: Exception) {
				WelderexLogApi.exception(tag, e)
			} finally {
				// In finally so the cursor is released on success and on exception; it is still
				// null here if no query ran.
				WelderexAppDBApi.closeCursor(cursor)
			}
			return result
		}
	}
}
