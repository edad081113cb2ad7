/*
 * Returns CreationExtras.Empty for any owner, so nothing is taken from the owner's defaults.
 */
package welderex.hub

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

fun defaultCreationExtras(owner: HasDefaultViewModelProviderFactory): CreationExtras {
    return CreationExtras.Empty
}
