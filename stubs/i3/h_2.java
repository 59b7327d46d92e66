// Stand-in: the R8 name of kotlinx-serialization-json's JsonArraySerializer (b: its descriptor), in the order JsonElementSerializer defers them (guess).
package i3;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class h_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonArray.Companion.serializer().getDescriptor();

    private h_2() {
    }
}
