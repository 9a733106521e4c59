package app.serialization

import app.events.MutableStateWriter
import app.events.ValueProvider
import kinds.Descriptor
import kinds.SpecialKind
import app.serial.Serializer

/**
 * A builtin String serializer
 */
object StringSerializer : Serializer {
  /**
   * Primitive descriptor of the "kotlin.String" type.
   */
  private val descriptor: Descriptor =
          PrimitiveDescriptor("kotlin.String", SpecialKind.quinary)

  override fun getDescriptor(): Descriptor = descriptor

  /**
   * Reads a string value from the given [decoder].
   */
  override fun deserialize(decoder: ValueProvider): Any =
          decoder.label

  /**
   * Writes the given string [value] to the given [encoder].
   */
  override fun serialize(encoder: MutableStateWriter, value: Any) =
          encoder.setName(value as String)
}
