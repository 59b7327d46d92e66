package app.tunnel;

import android.net.NetworkCapabilities;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateCollector implements FlowCollector {
    public final int kind;
    public final TunnelController owner;

    public StateCollector(TunnelController tunnelController, int i) {
        this.kind = i;
        this.owner = tunnelController;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 reacts to network capability changes, kind 1 to wake events, and any other kind
        // to service state.
        switch (this.kind) {
            case 0:
                NetworkCapabilities networkCapabilities = (NetworkCapabilities) obj;
                TunnelController tunnelController = this.owner;
                // Only a connected tunnel reacts. It passes 900 here, while a wake passes 250.
                if (((TunnelState) tunnelController.state.getValue()) instanceof ConnectedState) {
                    TunnelController.onLinkLost(tunnelController, "network changed", 900L);
                }
                return Unit.INSTANCE;
            case 1:
                Unit unit = (Unit) obj;
                TunnelController tunnelController2 = this.owner;
                if (((TunnelState) tunnelController2.state.getValue()) instanceof ConnectedState) {
                    TunnelController.onLinkLost(tunnelController2, "system wake", 250L);
                }
                return Unit.INSTANCE;
            default:
                ServiceType serviceType = (ServiceType) obj;
                TunnelController tunnelController3 = this.owner;
                // Service state changes are ignored while disconnecting is set.
                if (!tunnelController3.disconnecting) {
                    // This branches on ordinal, so reordering the ServiceType constants changes
                    // the mapping. Ordinals 1, 3 and above 4 change nothing.
                    int ordinal = serviceType.ordinal();
                    if (ordinal == 0) {
                        // Ordinal 0 moves a tunnel to Disconnected only if it is currently
                        // connected.
                        if (((TunnelState) tunnelController3.state.getValue()) instanceof ConnectedState) {
                            tunnelController3.mutableState.setValue(DisconnectedState.INSTANCE);
                        }
                    } else if (ordinal != 2) {
                        if (ordinal == 4) {
                            String str = (String) ((StateFlow) tunnelController3.vpnManager.error).getValue();
                            // Falls back to "tunnel exited" when the service reports no error
                            // text.
                            if (str == null) {
                                str = "tunnel exited";
                            }
                            tunnelController3.mutableState.setValue(new FailedState(new TunnelFailure(str)));
                        }
                    } else if (!(((TunnelState) tunnelController3.state.getValue()) instanceof ConnectedState)) {
                        // Ordinal 2 reaches here only when not already connected, so existing
                        // metadata is kept.
                        tunnelController3.mutableState.setValue(new ConnectedState(new ConnectionMetadata()));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
