// Stand-in for the host runtime's listener service: the data layer wakes it with each data item that the
// watch changes and each message from the watch, and it hands them to the script's listener set for them.
package com.konylabs.api.wearable;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;
import java.util.Map;

public class KonyWearableListenerService {

    private static volatile Function dataItemListener;
    private static volatile Function messageItemListener;

    public static void setDataItemListener(Function listener) {
        dataItemListener = listener;
    }

    public static void setMessageItemListener(Function listener) {
        messageItemListener = listener;
    }

    // The item is a map of entries, handed on as a new table, or a text.
    public static void onDataChanged(String path, Object item) {
        Function listener = dataItemListener;
        if (listener != null) {
            listener.execute(new Object[] {path, item instanceof Map<?, ?> entries ? new LuaTable(entries) : item});
        }
    }

    public static void onMessageReceived(String path, byte[] data) {
        Function listener = messageItemListener;
        if (listener != null) {
            listener.execute(new Object[] {path, new RawBytes(data)});
        }
    }
}
