// Stand-in for the host runtime: loads WearableBridge, plays a script that calls every job once through
// execute, and plays the paired watch through DataLayer, printing each result that comes back.
package wearable;

import com.konylabs.vm.Function;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;
import datalayer.DataLayer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public final class HostExample {

    // The function names and path prefixes: the same StringDecoder calls that WearableBridge compares with.
    static final String SEND_REQUEST = StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cfc), (char) (CipherKeys.key() ^ 0x15966cc9), (char) (CipherSalts.salt() ^ 0xed8cee0e));
    static final String SET_CALLBACKS = StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce4), (char) (CipherSalts.salt() ^ 0xed8cee06));
    static final String REGISTER_DATA_ITEM_LISTENER = StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29dc2), (char) (CipherKeys.key() ^ 0x15966c14), (char) (CipherKeys.key() ^ 0x15966c62));
    static final String STOP_LISTENING = StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d33), (char) (CipherMasks.mask() ^ 0x3d043ad4));
    static final String SEND_MESSAGE = StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d2c), (char) (CipherSalts.salt() ^ 0xed8cee06));
    static final String SET_EVENT_CALLBACKS = StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8ceedb), (char) (CipherSalts.salt() ^ 0xed8cee0c), (char) (CipherSeeds.seed() ^ 0xcfc29de0));
    static final String REGISTER_MESSAGE_ITEM_LISTENER = StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ad8), (char) (CipherSeeds.seed() ^ 0xcfc29de6));
    static final String START_LISTENING = StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c75), (char) (CipherSalts.salt() ^ 0xed8cee2e), (char) (CipherKeys.key() ^ 0x15966c62));
    static final String FETCH_PENDING_RESULTS = StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ade), (char) (CipherSalts.salt() ^ 0xed8cee09));
    static final String SUBSCRIBE = StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cb4), (char) (CipherKeys.key() ^ 0x15966c39), (char) (CipherMasks.mask() ^ 0x3d043add));
    static final String DELETE_ITEM = StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043ac2), (char) (CipherKeys.key() ^ 0x15966c9c), (char) (CipherSeeds.seed() ^ 0xcfc29de1));
    static final String REQUEST_DATA = StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee0c), (char) (CipherKeys.key() ^ 0x15966c68));
    static final String UPDATE_ENTRY = StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a1e), (char) (CipherMasks.mask() ^ 0x3d043a50), (char) (CipherMasks.mask() ^ 0x3d043add));
    static final String REQUEST_PREFIX = StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29dca), (char) (CipherSalts.salt() ^ 0xed8cee07));
    static final String MESSAGE_PREFIX = StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce8), (char) (CipherMasks.mask() ^ 0x3d043ade));

    private HostExample() {
    }

    public static void main(String[] args) {
        WearableBridge bridge = new WearableBridge();
        bridge.execute(SET_CALLBACKS, new Object[] {print("setCallbacks, onConnected"), print("setCallbacks, onFailed")});
        bridge.execute(SET_EVENT_CALLBACKS, new Object[] {print("setEventCallbacks, peer connected"), print("setEventCallbacks, peer disconnected")});
        bridge.execute(REGISTER_DATA_ITEM_LISTENER, new Object[] {print("registerDataItemListener")});
        bridge.execute(REGISTER_MESSAGE_ITEM_LISTENER, new Object[] {print("registerMessageItemListener")});
        DataLayer.pair("watch-1");
        bridge.execute(START_LISTENING, null);

        String profile = REQUEST_PREFIX + "/profile";
        bridge.execute(SEND_REQUEST, new Object[] {profile, new LuaTable(Map.of("steps", 1200)), print("sendRequest"), LuaNil.nil});
        bridge.execute(REQUEST_DATA, new Object[] {profile, print("requestData")});
        bridge.execute(UPDATE_ENTRY, new Object[] {REQUEST_PREFIX + "/status", "walking", print("updateEntry")});
        bridge.execute(SEND_MESSAGE, new Object[] {MESSAGE_PREFIX + "/start", "go", print("sendMessage"), LuaNil.nil});
        for (DataLayer.Message message : DataLayer.receivedMessages()) {
            System.out.println("the watch received: " + message.path() + " " + new String(message.data(), StandardCharsets.UTF_8));
        }
        bridge.execute(SUBSCRIBE, new Object[] {"/heart", print("subscribe, message"), print("subscribe")});

        DataLayer.changeDataItem("/settings", Map.of("units", "metric"));
        DataLayer.sendFromWatch("/heart/rate", "72".getBytes(StandardCharsets.UTF_8));
        DataLayer.unpair();
        DataLayer.pair("watch-2");

        bridge.execute(DELETE_ITEM, new Object[] {profile});
        print("fetchPendingResults").execute(bridge.execute(FETCH_PENDING_RESULTS, null));
        System.out.println("stopListening, then the watch leaves:");
        bridge.execute(STOP_LISTENING, null);
        DataLayer.unpair();
    }

    // A script function that prints what it is given.
    private static Function print(String label) {
        return values -> {
            System.out.println(label + ": " + Arrays.deepToString(values));
            return null;
        };
    }
}
