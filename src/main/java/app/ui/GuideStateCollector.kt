/*
 * Collects the fragment's billing state flow into a mode-0 FragmentListCollector, suspending while
 * collection runs.
 */
package app.ui

import app.download.BillingViewModel

class GuideStateCollector(private val owner: DownloadedVideosFragment) {
	suspend fun collectState() {
		(owner.deferredState.value as BillingViewModel).stateFlow.collect(FragmentListCollector(0, owner))
	}
}
