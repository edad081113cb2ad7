/*
 * Asks the view model to translate and split the text, then navigates to "detail" if a controller
 * exists.
 */
package welderex.hub

import androidx.navigation.NavHostController

class NavigateToDetailLambda(val state: AiHomeViewModel, val navController: NavHostController?):
    (String) -> Unit {
    override fun invoke(text: String) {
        state.translateText(text);
        state.splitSentences(text);
        navController?.navigate("detail") {};
    }
}
