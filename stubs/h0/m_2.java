// Stand-in: the R8 name of Compose ui's Modifier companion (a is the empty Modifier), a supertype of the stand-in's companion.
package h0;

import androidx.compose.ui.Modifier;

public interface m_2 extends Modifier {
    m_2 a = Modifier.Companion;
}
