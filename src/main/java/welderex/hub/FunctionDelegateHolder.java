/*
 * Declares one accessor returning a Kotlin Function, annotated as available since Kotlin 1.4.
 */
package welderex.hub;

import kotlin.Function;
import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface FunctionDelegateHolder {
    Function<?> getFunctionDelegate();
}
