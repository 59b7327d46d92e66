// Stand-in: the R8 name of foundation-layout's WindowInsetsHolder (a: start tracking the insets of a view).
package u;

import android.view.View;

public final class m0_2 {
    public void a(View view) {
    }
}
