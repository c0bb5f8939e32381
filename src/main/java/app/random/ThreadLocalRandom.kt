/*
 * Backs the platform random with a java.util.Random kept per thread in ThreadLocalStorage.
 */
package app.random

import java.util.Random

class ThreadLocalRandom : AbstractPlatformRandom() {

  private val storage = ThreadLocalStorage { Random() }

  override val implementation: Random
    get() = storage.get() as Random
}
