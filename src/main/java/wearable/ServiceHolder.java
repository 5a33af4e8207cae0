/*
 * Carries out the data-item and message jobs against DataLayer and hands each result back as an
 * array of values. A result goes either straight to the script function given or onto a pending
 * list that the script drains. One shared instance is built when the class initialises, and its
 * constructor registers a DataLayer listener. That listener hands every message from the watch to
 * each subscription whose topic its path starts with. Subscriptions sit in a concurrent map keyed
 * by topic, so a second subscribe on a topic replaces the earlier listener.
 */
package wearable;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;
import datalayer.DataLayer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Data items, messages to the watch, subscriptions to its messages and the pending results.
public final class ServiceHolder {

    private static final ServiceHolder instance = new ServiceHolder();

    private final Map<String, Function> subscriptions = new ConcurrentHashMap<>();
    private final List<Object[]> pendingResults = new ArrayList<>();

    private ServiceHolder() {
        DataLayer.addListener(new DataLayer.Listener() {
            @Override
            public void onMessageReceived(String path, byte[] data) {
                subscriptions.forEach((topic, listener) -> {
                    if (path.startsWith(topic)) {
                        listener.execute(new Object[] {path, new RawBytes(data)});
                    }
                });
            }
        });
    }

    public static ServiceHolder getInstance() {
        return instance;
    }

    public void sendRequest(String path, LuaTable table, Function fn, LuaTable extra) {
        // A null table stores an empty map.
        DataLayer.putDataItem(path, table == null ? Map.of() : table.map);
        deliver(fn, path, orNil(extra));
    }

    public void updateEntry(String path, String text, Function fn) {
        DataLayer.putDataItem(path, text);
        deliver(fn, path);
    }

    public void requestData(String path, Function fn) {
        Object item = DataLayer.getDataItem(path);
        // A stored map comes back as a new table, a text as itself, and a missing item as nil.
        deliver(fn, path, item instanceof Map<?, ?> entries ? new LuaTable(entries) : orNil(item));
    }

    public void deleteItem(String path) {
        // No function is passed, so the result always goes to the pending list: 1 if an item was
        // removed, 0 if none was there.
        deliver(null, path, DataLayer.deleteDataItem(path) ? 1 : 0);
    }

    // The payload is a text, sent as UTF-8, RawBytes or null (no bytes).
    public void sendMessage(String path, Object payload, Function fn, LuaTable extra) {
        // Any payload other than RawBytes or null is cast to String, so another type throws
        // ClassCastException.
        byte[] data = payload instanceof RawBytes rawBytes ? rawBytes.getBytes()
                : payload == null ? new byte[0] : ((String) payload).getBytes(StandardCharsets.UTF_8);
        // The result is the path, whether DataLayer sent the message, and extra (or nil).
        deliver(fn, path, DataLayer.sendMessage(path, data), orNil(extra));
    }

    public void subscribe(String topic, Function listener, Function fn) {
        subscriptions.put(topic, listener);
        deliver(fn, topic);
    }

    // Hands over every pending result, oldest first, and forgets them.
    public synchronized Object[] fetchPendingResults() {
        Object[] results = pendingResults.toArray();
        pendingResults.clear();
        return results;
    }

    // A result goes to the call's function; where the call gave none, it waits for fetchPendingResults.
    private void deliver(Function fn, Object... result) {
        if (fn != null) {
            fn.execute(result);
            return;
        }
        // This is the same lock that fetchPendingResults holds, so a result can't slip in between
        // its toArray and clear and be lost.
        synchronized (this) {
            pendingResults.add(result);
        }
    }

    private static Object orNil(Object value) {
        return value == null ? LuaNil.nil : value;
    }
}
