package serialization

import modules.SerializerModules
import reflection.ViewModelKey
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TypedSerializerFactory(val kind: Int) : Lambda<TypeSerializer?>(2), Function2<ViewModelKey, List<*>, TypeSerializer?> {

    override fun invoke(clazz: ViewModelKey, types: List<*>): TypeSerializer? = when (kind) {
        0 -> {
            // The !! throws NullPointerException when t0 returns null, so that case never reaches
            // b0.
            val serializers = com.bumptech.glide.e_2.t0(SerializerModules.empty, types, true)!!
            com.bumptech.glide.e_2.b0(clazz, types, serializers)
        }
        else -> {
            val serializers = com.bumptech.glide.e_2.t0(SerializerModules.empty, types, true)!!
            val serializer = com.bumptech.glide.e_2.b0(clazz, types, serializers)
            // null if no serializer is found
            serializer?.let { com.bumptech.glide.e_2.I(it) }
        }
    }

    companion object {
        @JvmField
        val plain = TypedSerializerFactory(0)

        @JvmField
        val nullable = TypedSerializerFactory(1)
    }
}
