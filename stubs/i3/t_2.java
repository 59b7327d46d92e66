// Stand-in: the R8 name of kotlinx-serialization-json's JsonLiteralSerializer (b: its descriptor), in the order JsonElementSerializer defers them (guess).
package i3;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class t_2 {
    public static final SerialDescriptor b = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

    private t_2() {
    }
}
