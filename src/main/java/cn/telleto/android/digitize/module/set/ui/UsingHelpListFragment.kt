/*
 * Topic menu for the help screen. When its layout is ready it decides whether to show the camera
 * topic, which needs a back camera and a device that is not an educational device. It adjusts the
 * prompt text and the topic count shown in the tip to match. Each click calls the hosting
 * UsingHelpActivity's openHelpPage with a page file, a title and a resource package.
 */
package cn.telleto.android.digitize.module.set.ui

import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.DeviceConfig

class UsingHelpListFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutResId() = R.layout.fragment_use_dict_help

    override fun onFirstViewShown() {}

    override fun onLayoutReady() {
        // Requires a back camera and excludes educational devices; this single flag drives the
        // visibility and both texts below.
        val hasCamera = DeviceConfig.CameraUtils.hasBackCamera() && !WelderexAppEnvApi.isEducationalDevices()
        requireView().findViewById<TextView>(R.id.tv_camera_search)
            .visibility = if (hasCamera) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tv_book_search).setText(if (hasCamera) {
            R.string.use_prompt_native
        } else R.string.use_prompt_native_no_camera)
        // The count is 4 with the camera topic and 3 without it, matching the number of visible
        // topic entries.
        requireView().findViewById<TextView>(R.id.tv_tip).text =
            WelderexAppStringApi.text2Html(getString(R.string.using_help_title,
                if (hasCamera) 4 else 3))

        requireView().findViewById<TextView>(R.id.tv_input_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_book_search).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_index_search).setOnClickListener(this)
        // The listener is set even when the view is hidden; a GONE view cannot be tapped, so its
        // branch cannot fire.
        requireView().findViewById<TextView>(R.id.tv_camera_search).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Each package equals its file name without ".html", so "indexes_retrieve.html" loads from
        // extras/indexes_retrieve/indexes_retrieve.html.
        when (v?.id) {
            R.id.tv_input_search -> {
                (activity as UsingHelpActivity).openHelpPage("input_retrieve.html",
                    "输入框查询",
                    "input_retrieve")
            }

            R.id.tv_book_search -> {
                (activity as UsingHelpActivity).openHelpPage("original_book_retrieve.html",
                    "纸书翻阅",
                    "original_book_retrieve")
            }

            R.id.tv_index_search -> {
                (activity as UsingHelpActivity).openHelpPage("indexes_retrieve.html",
                    "索引查询",
                    "indexes_retrieve")
            }

            R.id.tv_camera_search -> {
                (activity as UsingHelpActivity).openHelpPage("camera_retrieve.html",
                    "摄像头查询",
                    "camera_retrieve")
            }
        }
    }


}
