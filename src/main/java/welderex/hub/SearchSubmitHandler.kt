package welderex.hub

import androidx.navigation.NavHostController

class SearchSubmitHandler(
    val viewModel: AiHomeViewModel,
    val navController: NavHostController?
) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        // A null text throws before anything runs. Translation and splitting both get the trimmed
        // text.
        viewModel.translateText(content = text!!.trim())
        viewModel.splitSentences(text.trim())
        navController?.navigate(
            "detail",
            {
            }
        )
    }

}
