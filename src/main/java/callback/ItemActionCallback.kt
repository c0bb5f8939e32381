package callback

// A row or page action that ActionCallback runs (its onAction kinds: the browsers' and status lists' refresh).
interface ItemActionCallback {
    fun onAction()
}
