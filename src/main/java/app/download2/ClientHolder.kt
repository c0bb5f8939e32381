package app.download2

import android.view.View
import app.download4.BillingManager

/**
 * Two roles share this name. Built from a dialog's views it is that dialog's binding: root plus
 * seven slots in the order the dialog passes them, and the layout kind. Built from a
 * BillingManager it hands on that manager's purchase state.
 */
class ClientHolder private constructor(
    val root: View?,
    val first: View?,
    val second: View?,
    val third: View?,
    val fourth: View?,
    val fifth: View?,
    val sixth: View?,
    val seventh: View?,
    val kind: Int,
    val billingManager: BillingManager?,
) {
    constructor(
        root: View,
        first: View,
        second: View,
        third: View,
        fourth: View,
        fifth: View,
        sixth: View,
        seventh: View,
        kind: Int,
    ) : this(root, first, second, third, fourth, fifth, sixth, seventh, kind, null)

    constructor(billingManager: BillingManager) :
            this(null, null, null, null, null, null, null, null, -1, billingManager)

    /**
     * The latest purchase list the billing manager received.
     */
    val activeProducts
        get() = billingManager!!.purchaseTokenFlow
}
