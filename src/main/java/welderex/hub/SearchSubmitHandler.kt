package welderex.hub

import androidx.navigation.NavHostController

class SearchSubmitHandler(
    val viewModel: AiHomeViewModel,
    val navController: NavHostController?
) : Function1<String?, Unit> {
    override fun invoke(p1: String?) {
        // A null p1 throws before anything runs. Translation and splitting both get the trimmed
        // text.
        viewModel.translateText(content = p1!!.trim())
        viewModel.splitSentences(p1.trim())
        navController?.navigate(
            "detail",
            {
            }
        )
    }

}
