/*
 * Returns the runtime simple class name of the given AudioImageView.
 */
package welderex.hub

import com.welderex.lib.lesson.repo.widgets.AudioImageView

internal class ViewClassNameProvider(val v:AudioImageView):()->kotlin.String{
    override fun invoke()=v.javaClass.simpleName
}
