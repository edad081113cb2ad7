/*
 * A fragment on a generic view binding whose first-shown and layout-ready hooks do nothing.
 */
package com.welderex.framework.ui.fragment

import androidx.viewbinding.ViewBinding
import com.welderex.framework.base.AppBaseViewBindingFragment

class AppAsrPanelFragment : AppBaseViewBindingFragment<ViewBinding>() {
  override fun onFirstViewShown() {
  }

  override fun onLayoutReady() {
  }
}
