package f

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest

/**
 * R8's name for androidx.activity.result.IntentSenderRequest.Builder, used by its callers through
 * its fields; build() hands on to the real builder.
 */
class IntentSenderRequestBuilder(val intentSender: IntentSender) {
    var fillInIntent: Intent? = null
    var flagsValues: Int = 0
    var flagsMask: Int = 0

    fun build(): IntentSenderRequest =
        IntentSenderRequest.Builder(intentSender)
            .setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask)
            .build()
}
