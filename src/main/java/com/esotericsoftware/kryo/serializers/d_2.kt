package com.esotericsoftware.kryo.serializers

/**
 * Merged static helper the push notification names d_2 (not Kryo's): u stands at the head of the
 * Android O branch, before the notification's channel is made, and has no work of its own.
 */
class d_2 {
    companion object {
        @JvmStatic
        fun u() {
        }
    }
}
