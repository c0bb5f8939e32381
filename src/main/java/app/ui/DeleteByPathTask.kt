/*
 * Passes the path to the login check on the fragment's view model, with a callback built from the
 * scope, fragment, path and flag.
 */
package app.ui

import home.AdFragment
import kotlinx.coroutines.CoroutineScope
import app.ui.BooleanResultLambda as FetchPostTask

class DeleteByPathTask(
    private val viewModel: AdFragment,
    private val path: String,
    private val flag: Boolean
) {

    suspend fun run(scope: CoroutineScope) {
        viewModel.viewModel.checkLoginRequired(
            path,
            FetchPostTask(scope, viewModel, path, flag)
        )
    }
}
