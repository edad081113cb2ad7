/*
 * A semantics block, usable wherever a SemanticsPropertyReceiver lambda is expected, that marks a
 * node as an image with the stored description for accessibility.
 */
package welderex.hub

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

class ImageDescriptionSemantics(val description: String) : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.contentDescription = description
		semantics.role = Role.Image
	}
}
