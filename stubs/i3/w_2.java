// Stand-in: the R8 name of kotlinx-serialization-json's JsonNullSerializer (b: its descriptor), in the order JsonElementSerializer defers them (guess).
package i3;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class w_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonNull.INSTANCE.serializer().getDescriptor();

    private w_2() {
    }
}
