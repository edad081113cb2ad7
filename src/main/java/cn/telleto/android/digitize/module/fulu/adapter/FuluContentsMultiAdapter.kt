/*
 * A two-layout adapter that renders menu items as headers and child items as rows. For each child
 * row it binds, it recomputes the hasStudy flag from LearningRecordDb before colouring the name.
 * The row's colour therefore follows the learning records at bind time, not the value the item
 * arrived with.
 */
package cn.telleto.android.digitize.module.fulu.adapter

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FuluContentInfo

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.LearningRecordDb
import welderex.hub.WordSearchViewModel

class FuluContentsMultiAdapter(val viewModel: WordSearchViewModel): BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mutableListOf()) {
    companion object {
        /**
         * The item type values below must match the itemType that each entity reports, or no
         * layout is found for it.
         */
        const val TYPE_TITLE = 0;
        const val TYPE_ITEM = 1
    }

    init {
        addItemType(TYPE_TITLE, R.layout.layout_fulu_content_header)
        addItemType(TYPE_ITEM, R.layout.layout_fulu_content_item)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is FuluContentInfo.FuluChildItem -> {
                item.apply {
                    // The dtype comes from moduleIntroInfo first and falls back to moduleDtype. A
                    // null key or null dtype leaves hasStudy false.
                    hasStudy = key?.let { uwid ->
                        (viewModel.moduleIntroInfo?.dtype ?: viewModel.moduleDtype)?.let { dtype->
                            LearningRecordDb.hasLearningInfo(dtype, uwid)
                        }
                    } ?: false
                }
                // Names go through text2Html so that any markup in them is rendered.
                helper.setText(R.id.tv_content_name, WelderexAppStringApi.text2Html(item.name))
                    .setTextColor(R.id.tv_content_name, if (item.hasStudy) {
                        ContextCompat.getColor(mContext, R.color.color_review_master)
                    }else {
                        ContextCompat.getColor(mContext, R.color.font_color_main)
                    })
            }
            is FuluContentInfo.FuluMenuItem -> {
                // Header rows show only the menu name and are never coloured.
                helper.setText(R.id.tv_content_title, WelderexAppStringApi.text2Html(item.name))
            }
            else -> {}
        }
    }
}
