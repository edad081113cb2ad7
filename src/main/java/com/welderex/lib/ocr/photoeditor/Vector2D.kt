/*
 * Extends PointF without adding any fields or methods.
 */
package com.welderex.lib.ocr.photoeditor

import android.graphics.PointF

class Vector2D : PointF()
