// Stand-in: the R8 name of material3's Shapes (extra small to extra large).
package Q;

import androidx.compose.ui.graphics.Shape;

public final class V0_2 {
    public final Shape extraSmall, small, medium, large, extraLarge;

    public V0_2(Shape extraSmall, Shape small, Shape medium, Shape large, Shape extraLarge) {
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
    }
}
