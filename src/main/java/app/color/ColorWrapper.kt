/*
 * Lets kotlinx.serialization store an Android color int as a string: serialize writes it through
 * toHexString and deserialize parses it back with Color.parseColor, so both sides must agree on
 * the text format.
 */
package app.color

import android.graphics.Color
import app.ui.toHexString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ColorWrapper.ColorWrapperSerializer::class)
data class ColorWrapper(val color: Int) {
    class ColorWrapperSerializer : KSerializer<ColorWrapper> {
        override fun deserialize(decoder: Decoder): ColorWrapper {
            // parseColor throws IllegalArgumentException on text it cannot read, so malformed
            // input makes decoding fail.
            return ColorWrapper(Color.parseColor(decoder.decodeString()))
        }

        override val descriptor: SerialDescriptor
            get() = ColorWrapper.descriptor

        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            encoder.encodeString(value.color.toHexString())
        }
    }

    companion object {
        val serializer = ColorWrapperSerializer()
        /**
         * PrimitiveKind.STRING tells formats the whole value is one string, matching the single
         * encodeString call.
         */
        val descriptor = PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.STRING)
    }
}
