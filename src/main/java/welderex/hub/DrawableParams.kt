/*
 * Holds a drawable with a tint flag and color, giving value equality: equals compares all three
 * fields, and hashCode mixes the same fields by 31 so equal instances hash alike.
 */
package welderex.hub

import android.graphics.drawable.Drawable

class DrawableParams(val drawable: Drawable, val isTinted: Boolean, val tintColor: Int) : AbstractPlaceholder() {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DrawableParams) return false
		return drawable == other.drawable &&
			isTinted == other.isTinted &&
			tintColor == other.tintColor
	}

	override fun hashCode(): Int {
		var result = drawable.hashCode()
		result = 31 * result + isTinted.hashCode()
		result = 31 * result + ValueHashes.hashOf(tintColor)
		return result
	}
}
