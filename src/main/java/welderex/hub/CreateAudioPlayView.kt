/*
 * Factory lambda that builds an AppAudioPlayView for a given Context.
 */
package welderex.hub

import android.content.Context
import com.welderex.widget.AppAudioPlayView

val CreateAudioPlayView = { context: Context -> AppAudioPlayView(context) }
