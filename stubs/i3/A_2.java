// Stand-in: the R8 name of kotlinx-serialization-json's JsonObjectSerializer (b: its descriptor), in the order JsonElementSerializer defers them (guess).
package i3;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class A_2 {
    public static final SerialDescriptor b = kotlinx.serialization.json.JsonObject.Companion.serializer().getDescriptor();

    private A_2() {
    }
}
