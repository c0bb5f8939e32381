/*
 * Delayed retry after a billing disconnect: mode 0 reconnects through BillingSetupListener, other
 * modes only increment retryCount, and both do nothing once five attempts are counted.
 */
package app.download4

class BillingRetryTask(val owner: BillingManager,val mode: Int) : Runnable{
    override fun run() {
        when(mode){
            0  -> {
                if (owner.retryCount < 5) {
                    owner.billingClient.startConnection(BillingSetupListener(owner))
                    owner.retryCount++
                }
            }
            else -> {
                if (owner.retryCount < 5){
                    owner.retryCount++
                }
            }
        }
    }

}
