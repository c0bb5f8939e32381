package serialization

import reflection.ViewModelKey
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ClassSerializerLookup(val kind: Int) : Lambda<TypeSerializer?>(1), Function1<ViewModelKey, TypeSerializer?> {

    override fun invoke(it: ViewModelKey): TypeSerializer? = when (kind) {
        0 -> {
            com.bumptech.glide.e_2.s0(it)
        }
        else -> {
            com.bumptech.glide.e_2.s0(it)?.let { serializer -> com.bumptech.glide.e_2.I(serializer) }
        }
    }

    companion object {
        @JvmField
        val plain = ClassSerializerLookup(0)

        @JvmField
        val nullable = ClassSerializerLookup(1)
    }
}
