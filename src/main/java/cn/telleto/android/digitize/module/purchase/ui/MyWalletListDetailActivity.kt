/*
 * An activity with no members of its own; all its behaviour comes from AppDispatcherActivity.
 */
package cn.telleto.android.digitize.module.purchase.ui

import com.welderex.framework.base.AppDispatcherActivity

@Suppress("unused")
class MyWalletListDetailActivity : AppDispatcherActivity()
