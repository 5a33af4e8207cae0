// Stand-in for the paired watch and the Wearable Data Layer between it and the phone (a device: not rebuilt).
// The phone side is what the library calls; the watch side is played by the host example and the tests.
package datalayer;

import com.konylabs.api.wearable.KonyWearableListenerService;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataLayer {

    // What the phone hears from the watch; a listener overrides what it needs.
    public interface Listener {

        default void onPeerConnected(String nodeId) {
        }

        default void onPeerDisconnected(String nodeId) {
        }

        default void onMessageReceived(String path, byte[] data) {
        }
    }

    // A message that reached the watch.
    public record Message(String path, byte[] data) {
    }

    // Data items by path: a map of entries or a text, each stored and handed out as a copy.
    private static final Map<String, Object> items = new ConcurrentHashMap<>();
    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private static final List<Message> received = new CopyOnWriteArrayList<>();
    private static volatile String connectedNode;

    private DataLayer() {
    }

    // Phone side

    public static String getConnectedNode() {
        return connectedNode;
    }

    public static void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void putDataItem(String path, Object item) {
        items.put(path, copy(item));
    }

    public static Object getDataItem(String path) {
        return copy(items.get(path));
    }

    public static boolean deleteDataItem(String path) {
        return items.remove(path) != null;
    }

    // False when no watch is in reach.
    public static boolean sendMessage(String path, byte[] data) {
        if (connectedNode == null) {
            return false;
        }
        received.add(new Message(path, data.clone()));
        return true;
    }

    // Watch side

    public static void pair(String nodeId) {
        connectedNode = nodeId;
        for (Listener listener : listeners) {
            listener.onPeerConnected(nodeId);
        }
    }

    public static void unpair() {
        String nodeId = connectedNode;
        connectedNode = null;
        if (nodeId != null) {
            for (Listener listener : listeners) {
                listener.onPeerDisconnected(nodeId);
            }
        }
    }

    public static List<Message> receivedMessages() {
        return List.copyOf(received);
    }

    public static void changeDataItem(String path, Object item) {
        putDataItem(path, item);
        KonyWearableListenerService.onDataChanged(path, getDataItem(path));
    }

    public static void sendFromWatch(String path, byte[] data) {
        for (Listener listener : listeners) {
            listener.onMessageReceived(path, data.clone());
        }
        KonyWearableListenerService.onMessageReceived(path, data.clone());
    }

    private static Object copy(Object item) {
        return item instanceof Map<?, ?> entries ? new LinkedHashMap<>(entries) : item;
    }
}
