/*
 * Serializer tied to a base class key, with an always-empty subclasses list and a descriptor built
 * on first access by StatementLambda kind 11; in PUBLICATION mode, concurrent first calls may each
 * run the builder, but only the first stored value is returned.
 */
package serialization

import app.callbacks.StatementLambda
import descriptors.TypeDescriptor
import reflection.ViewModelKey
import serializers.PolymorphicSerializerBase

public class PolymorphicSerializer<T : Any>(val baseClass: ViewModelKey) : PolymorphicSerializerBase() {
    val subclasses: List<Any> = emptyList()

    val descriptorHolder = lazy(LazyThreadSafetyMode.PUBLICATION, StatementLambda(this, 11))

    override val descriptor: TypeDescriptor
        get() = descriptorHolder.value as TypeDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
