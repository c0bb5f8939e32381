/* Working replacement for AndroidX Navigation's Fragment.findNavController (androidx.navigation:navigation-fragment-ktx, not served). */
@file:JvmName("FragmentKt")
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavController(this)
