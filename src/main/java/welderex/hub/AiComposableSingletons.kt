/*
 * Wraps existing composables in stored lambdas so callers can pass them to slot parameters.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

/**
 * 单列ComposableLambda实例存放在包含单例变量的对象中，
 * 然后使用该单列作为Lambda值来确保始终提供相同的实例。
 */
object AiComposableSingletons {
    val searchBarLambda: @Composable () -> Unit =
        {
            SearchBarComposable()
        }
    val moreIconLambda: @Composable () -> Unit =
        {
            TranslateDeleteIconComposable()
        }
    val historyIconLambda: @Composable () -> Unit =
        {
            HistoryIconComposable()
        }
    /**
     * The RowScope receiver lets this lambda fill RowScope.() -> Unit slots, while its body draws
     * nothing.
     */
    val rowScopeLambda: @Composable RowScope.() -> Unit =
        {
            EmptyRowScopeComposable()
        }
}
