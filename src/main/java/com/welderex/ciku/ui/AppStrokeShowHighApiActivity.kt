/*
 * Concrete stroke screen on StrokeShowBinding, adding no behaviour of its own.
 */
package com.welderex.ciku.ui

import welderex.hub.StrokeShowBinding

class AppStrokeShowHighApiActivity: AppStrokeShowActivity<StrokeShowBinding>()
