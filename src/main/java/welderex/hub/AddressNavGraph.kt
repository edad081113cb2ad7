/*
 * Builds the navigation host for managing addresses. The list screen is the start destination, the
 * create and edit screens slide in sideways, and a delete confirmation is shown as a dialog. Every
 * screen gets the same viewModel and selection callback, and the non-dialog screens share one
 * navEntryHandler, so they all act on one state and one controller. Routes ending in {addressId}
 * carry that id as a string argument.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.welderex.shop.pojo.ShopAddressInfo

@Composable
fun NavGraph(
    viewModel: AddressViewModel,
    onBack: () -> Unit = {},
    networkCheck: () -> Boolean,
    navController: NavHostController = rememberNavController(),
    addressSelectCallback: (ShopAddressInfo) -> Unit,
    ) {
    // Keyed on navController, so a new handler is made only when a different controller is passed
    // in. Otherwise the same instance survives recomposition.
    val navEntryHandler = remember(navController) { NavEntryHandler(navController) }
    // networkCheck runs once, on first composition, and is not re-run when this recomposes.
    val isOnline = remember { mutableStateOf(networkCheck()) }

    NavHost(
        navController = navController,
        startDestination = "address_lists",
    ) {
        // Start destination with no transitions of its own, so the host's default animations
        // apply.
        composable("address_lists") {
            // AddressNavComposable returns a function, which is called here with the animated
            // content scope and the back stack entry.
            AddressNavComposable(onBack, viewModel, navEntryHandler, addressSelectCallback)(this, it)
        }

        // 300 ms slides: in from the start edge when pushed, out to the start when covered, and
        // reversed toward the end edge when popped.
        composable(
            route = "address_new",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300)) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300)) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) }
        ) {
            // isNew = true marks creation; this route has no addressId argument.
            EditAddressScreen(viewModel, addressSelectCallback, navEntryHandler, it, isNew = true)
        }

        // When covered, the edit screen leaves with an absolute rightward slide instead of the
        // start-edge slide the create screen uses.
        composable(
            route = "address_edit/{addressId}",
            arguments = listOf(navArgument("addressId") { type = NavType.StringType }),
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(300)) },
            exitTransition = SlideRightTransition.instance,
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End, animationSpec = tween(300)) }
        ) {
            EditAddressScreen(viewModel, addressSelectCallback, navEntryHandler, it)
        }

        // As a dialog destination it shows over the screen beneath it, which stays on the back
        // stack. A back press or a tap outside dismisses it.
        dialog(
            route = "address_delete_confirm/{addressId}",
            arguments = listOf(navArgument("addressId") { type = NavType.StringType }),
            dialogProperties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // Receives the raw navController rather than navEntryHandler.
            DeleteAddressDialog(viewModel, navController)
        }
    }
}

/**
 * True only in RESUMED; any other state, such as STARTED or CREATED, gives false.
 */
fun isResumed(entry: NavBackStackEntry): Boolean {
    return entry.lifecycle.currentState == Lifecycle.State.RESUMED
}
