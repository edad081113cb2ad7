// Views of layout layout_dialog_purchase_success by id, in place of the removed kotlinx.android.synthetic plugin.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.layout_dialog_purchase_success.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

val View.btn_commit: Button get() = findViewById(R.id.btn_commit)
val View.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
val View.tv_account_status: TextView get() = findViewById(R.id.tv_account_status)
val View.tv_bind_info: TextView get() = findViewById(R.id.tv_bind_info)
val View.tv_bind_next_time: View get() = findViewById(R.id.tv_bind_next_time)
val View.tv_dialog_title: TextView get() = findViewById(R.id.tv_dialog_title)
