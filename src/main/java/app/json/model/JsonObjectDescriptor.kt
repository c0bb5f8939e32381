/*
 * Describes the JSON object type to the serialization layer under a fixed serial name. It forwards
 * element count, name lookup, element annotations and element descriptors to the delegate built at
 * initialization.
 */
package app.json.model

import com.bumptech.glide.e_2
import md.g_2
import md.n_2
import md.o_2
import od.h0_2
import app.json.model.m_2

object JsonObjectDescriptor : g_2 {
    // descriptor of the underlying string-keyed element map
    private val delegate: h0_2

    const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonObject"

    init {
        e_2.r0(String.Companion)
        delegate = e_2.b(m_2.a).d
    }

    /**
     * The delegate still sees the index, but its answer is dropped and false is always returned.
     */
    override fun i(index: Int): Boolean {
        delegate.i(index)
        return false
    }

    override val annotations: List<Annotation> get() = emptyList()
    override val kind: n_2 get() = o_2.c
    override fun h(): String = SERIAL_NAME
    override val isInline: Boolean get() = false
    override fun b(): Boolean = false
    override fun d(): Int = delegate.d

    override fun c(name: String): Int = delegate.c(name)

    override fun e(index: Int): String = index.toString()

    override fun f(index: Int): List<Annotation> = delegate.f(index)
    override fun g(index: Int): g_2 = delegate.g(index)
}
