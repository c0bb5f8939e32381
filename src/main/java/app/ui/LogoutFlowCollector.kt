/*
 * Suspends while collecting the shared view model's state flow into ParseCallback kind 1.
 */
package app.ui

class LogoutFlowCollector(private val viewModel: HomeFragment) {
    suspend fun collectLogout() {
        viewModel.sharedViewModel.value.stateFlow.collect(ParseCallback(1, viewModel))

    }
}
