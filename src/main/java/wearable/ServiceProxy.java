/*
 * Keeps the script's four callbacks in volatile fields, so values set on one thread are seen by
 * the thread that DataLayer calls back on. One listener object is registered with DataLayer by
 * startListening and removed by stopListening. That listener forwards peer connects and
 * disconnects, by node id, to whichever peer callbacks are set at that moment. A callback that is
 * unset (null) is skipped.
 */
package wearable;

import com.konylabs.vm.Function;
import datalayer.DataLayer;

// The script's callbacks for reaching the watch, and its peer events while listening.
public final class ServiceProxy {

    private static final ServiceProxy instance = new ServiceProxy();

    private volatile Function connectedCallback;
    private volatile Function failedCallback;
    private volatile Function peerConnectedCallback;
    private volatile Function peerDisconnectedCallback;

    private final DataLayer.Listener peerListener = new DataLayer.Listener() {
        @Override
        public void onPeerConnected(String nodeId) {
            call(peerConnectedCallback, nodeId);
        }

        @Override
        public void onPeerDisconnected(String nodeId) {
            call(peerDisconnectedCallback, nodeId);
        }
    };

    private ServiceProxy() {
    }

    public static ServiceProxy getInstance() {
        return instance;
    }

    public void setCallbacks(Function onConnected, Function onFailed) {
        connectedCallback = onConnected;
        failedCallback = onFailed;
    }

    public void setEventCallbacks(Function onPeerConnected, Function onPeerDisconnected) {
        peerConnectedCallback = onPeerConnected;
        peerDisconnectedCallback = onPeerDisconnected;
    }

    // A watch in reach: onConnected(node id), then peer events; none: onFailed().
    public void startListening() {
        // Only a watch that is already paired counts. With none, no listener is added, so no peer
        // events follow until startListening succeeds.
        String nodeId = DataLayer.getConnectedNode();
        if (nodeId == null) {
            call(failedCallback);
            return;
        }
        DataLayer.addListener(peerListener);
        call(connectedCallback, nodeId);
    }

    public void stopListening() {
        DataLayer.removeListener(peerListener);
    }

    private static void call(Function fn, Object... args) {
        if (fn != null) {
            fn.execute(args);
        }
    }
}
