package app.ui

import home.AdFragment
import kotlinx.coroutines.CoroutineScope

class DeleteByPathTask(
    private val viewModel: AdFragment,
    private val path: String,
    private val flag: Boolean
) {

    /**
     * The path goes both to the login check and to the BooleanResultLambda handed to it.
     */
    suspend fun run(scope: CoroutineScope) {
        viewModel.viewModel.checkLoginRequired(
            path,
            BooleanResultLambda(scope, viewModel, path, flag)
        )
    }
}
