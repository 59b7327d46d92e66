// Stand-in: the R8 name of Compose foundation's Arrangement.Horizontal.
package u;

import androidx.compose.foundation.layout.Arrangement;

public interface q_2 extends Arrangement.Horizontal {
}
