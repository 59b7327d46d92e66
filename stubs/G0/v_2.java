// Stand-in: the R8 name of Compose ui's LayoutModifierNode (d is measure).
package G0;

public interface v_2 {
    E0.T_2 d(E0.U_2 measureScope, E0.Q_2 measurable, long constraints);
}
