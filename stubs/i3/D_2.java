// Stand-in: the R8 name of kotlinx-serialization-json's JsonPrimitiveSerializer (b: its descriptor), in the order JsonElementSerializer defers them (guess).
package i3;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class D_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonPrimitive.Companion.serializer().getDescriptor();

    private D_2() {
    }
}
