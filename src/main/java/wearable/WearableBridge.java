/*
 * Exposes a set of wearable operations to the script layer through one `execute` entry point that
 * picks a handler by function name. Each handler checks the `Object[]` arguments from the script
 * side and either throws a `LuaError` or forwards typed values. Request, message, subscribe,
 * delete, fetch and update operations go to the `ServiceHolder` singleton. Connection and event
 * callbacks and start/stop go to the `ServiceProxy` singleton. Item listeners are set on
 * `KonyWearableListenerService` statically. Error code 100 means the argument array is null or too
 * short; code 101 means a particular argument has the wrong value or type.
 */
package wearable;

import com.konylabs.api.io.RawBytes;
import com.konylabs.api.util.CommonUtil;
import com.konylabs.api.wearable.KonyWearableListenerService;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;

/**
 * Script-facing library whose only real entry point is `execute`; every other method is reached
 * through it or called directly on an instance, and no instance state is kept, since all shared
 * state lives in the singletons it calls.
 */
public class WearableBridge extends JSLibrary {

    /**
     * These constants are built once when the class is loaded, each from two or three characters
     * that come from XOR-ing a `Cipher*` helper value with a literal and passing the result to
     * `StringDecoder`.
     */
    private static final String key = StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966cef), (char) (CipherSeeds.seed() ^ 0xcfc29de5));
    private static final String topic = StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8cee41), (char) (CipherKeys.key() ^ 0x15966c09), (char) (CipherSalts.salt() ^ 0xed8cee0c));
    private static final String valueKey = StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29db5), (char) (CipherKeys.key() ^ 0x15966c69));
    private static final String childNode = StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d74), (char) (CipherKeys.key() ^ 0x15966cfb), (char) (CipherKeys.key() ^ 0x15966c67));
    private static final String nodeKey = StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee51), (char) (CipherMasks.mask() ^ 0x3d043add));
    private static final String content = StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043abd), (char) (CipherSalts.salt() ^ 0xed8ceea0), (char) (CipherKeys.key() ^ 0x15966c60));
    private static final String message = StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a18), (char) (CipherSeeds.seed() ^ 0xcfc29de0));
    private static final String command = StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d58), (char) (CipherKeys.key() ^ 0x15966cf4), (char) (CipherSeeds.seed() ^ 0xcfc29de4));
    private static final String inValue = StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c34), (char) (CipherSalts.salt() ^ 0xed8cee47), (char) (CipherKeys.key() ^ 0x15966c61));
    private static final String callback = StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d65), (char) (CipherKeys.key() ^ 0x15966c68));
    private static final String resultKey = StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a82), (char) (CipherSeeds.seed() ^ 0xcfc29d92), (char) (CipherSalts.salt() ^ 0xed8cee08));
    private static final String outputParams = StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29de8), (char) (CipherMasks.mask() ^ 0x3d043a8f), (char) (CipherKeys.key() ^ 0x15966c61));
    private static final String pathKey = StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8cee27), (char) (CipherSalts.salt() ^ 0xed8ceef9), (char) (CipherKeys.key() ^ 0x15966c60));

    // Dispatches by the interned function name; decoded names are compared by identity.
    @Override
    public Object[] execute(String functionName, Object[] args) {
        // Stays null for every name except the one that fetches pending results, so most calls
        // give the script layer no return values.
        Object[] result = null;
        // Interning lets the branches below compare with `==`; a null `functionName` throws
        // `NullPointerException` here before any branch runs.
        String name = functionName.intern();
        // Branches are tested in order and form a single if/else chain, so at most one handler
        // runs per call, and the first name that matches wins.
        if (name == StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cfc), (char) (CipherKeys.key() ^ 0x15966cc9), (char) (CipherSalts.salt() ^ 0xed8cee0e))) {
            sendRequest(args);
        } else if (name == StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce4), (char) (CipherSalts.salt() ^ 0xed8cee06))) {
            setCallbacks(args);
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29dc2), (char) (CipherKeys.key() ^ 0x15966c14), (char) (CipherKeys.key() ^ 0x15966c62))) {
            registerDataItemListener(args);
        } else if (name == StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d33), (char) (CipherMasks.mask() ^ 0x3d043ad4))) {
            stopListening();
        } else if (name == StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d2c), (char) (CipherSalts.salt() ^ 0xed8cee06))) {
            sendMessage(args);
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8ceedb), (char) (CipherSalts.salt() ^ 0xed8cee0c), (char) (CipherSeeds.seed() ^ 0xcfc29de0))) {
            setEventCallbacks(args);
        } else if (name == StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ad8), (char) (CipherSeeds.seed() ^ 0xcfc29de6))) {
            registerMessageItemListener(args);
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c75), (char) (CipherSalts.salt() ^ 0xed8cee2e), (char) (CipherKeys.key() ^ 0x15966c62))) {
            startListening();
        } else if (name == StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ade), (char) (CipherSalts.salt() ^ 0xed8cee09))) {
            // The only branch whose outcome is handed back to the caller; the array comes straight
            // from `ServiceHolder` unchanged.
            result = fetchPendingResults();
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cb4), (char) (CipherKeys.key() ^ 0x15966c39), (char) (CipherMasks.mask() ^ 0x3d043add))) {
            subscribeTopic(args);
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043ac2), (char) (CipherKeys.key() ^ 0x15966c9c), (char) (CipherSeeds.seed() ^ 0xcfc29de1))) {
            deleteItem(args);
        } else if (name == StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee0c), (char) (CipherKeys.key() ^ 0x15966c68))) {
            requestData(args);
        } else if (name == StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a1e), (char) (CipherMasks.mask() ^ 0x3d043a50), (char) (CipherMasks.mask() ^ 0x3d043add))) {
            updateEntry(args);
        }
        // A name that matches no branch is silently ignored and also returns null, so a misspelled
        // function name cannot be told apart from a void operation by its result.
        return result;
    }

    /**
     * Needs at least three arguments: a required string that must begin with a fixed prefix, an
     * optional non-empty table, an optional function, and an optional fourth table. For example,
     * `[p, nil, fn]` with `p` carrying the prefix forwards `(p, null, fn, null)`. A two-element
     * array fails with code 100 before any element is looked at.
     */
    private void sendRequest(Object[] args) {
        // The count check comes first, so indexing `args[0]` to `args[2]` below can never go out
        // of bounds; only `args[3]` needs its own length guard.
        if (args != null && args.length >= 3) {
            LuaTable table = null;
            Function callback = null;
            LuaTable extra = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                // The value is converted by the `CommonUtil` helper with mode 2, and a null result
                // is treated as an invalid first argument; the later cast to `String` relies on
                // the helper returning a string whenever it is non-null.
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a50), (char) (CipherMasks.mask() ^ 0x3d043ad5)), StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ae7), (char) (CipherSalts.salt() ^ 0xed8cee0e)));
                }
                // The prefix is checked before the value is stored as the path, so `ServiceHolder`
                // only ever receives paths that start with it.
                if (!((String) value).startsWith(StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29dca), (char) (CipherSalts.salt() ^ 0xed8cee07)))) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d0d), (char) (CipherKeys.key() ^ 0x15966c63)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c92), (char) (CipherMasks.mask() ^ 0x3d043adc)));
                }
                String path = (String) value;
                if (args[1] != LuaNil.nil && args[1] != null) {
                    if (!(args[1] instanceof LuaTable)) {
                        throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c98), (char) (CipherSalts.salt() ^ 0xed8cee88), (char) (CipherMasks.mask() ^ 0x3d043adf)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee53), (char) (CipherKeys.key() ^ 0x15966c68)));
                    }
                    table = (LuaTable) args[1];
                    // A table that is present but has no entries is rejected with 101, whereas nil
                    // for this slot is accepted and forwarded as null, so "no table" and "empty
                    // table" are handled differently.
                    if (table.map.size() == 0) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a70), (char) (CipherSalts.salt() ^ 0xed8cee0c)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceee9), (char) (CipherKeys.key() ^ 0x15966c61)));
                    }
                }
                if (args[2] != LuaNil.nil && args[2] != null) {
                    if (!(args[2] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d2f), (char) (CipherMasks.mask() ^ 0x3d043aa2), (char) (CipherKeys.key() ^ 0x15966c63)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c49), (char) (CipherKeys.key() ^ 0x15966c68)));
                    }
                    callback = (Function) args[2];
                }
                // The fourth argument is optional even in the array itself; without the
                // `args.length > 3` guard a three-element call would throw
                // `ArrayIndexOutOfBoundsException`.
                if (args.length > 3 && args[3] != LuaNil.nil && args[3] != null) {
                    if (!(args[3] instanceof LuaTable)) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d52), (char) (CipherSeeds.seed() ^ 0xcfc29de1)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c89), (char) (CipherSalts.salt() ^ 0xed8cee0f)));
                    }
                    extra = (LuaTable) args[3];
                }
                // Arguments that are nil or null reach `ServiceHolder` as Java null, so the callee
                // must accept null for the table, callback and extra table.
                ServiceHolder.getInstance().sendRequest(path, table, callback, extra);
                return;
            }
            // Reached only when the array is long enough but its first element is nil or null; the
            // path is the one mandatory argument here.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cb3), (char) (CipherSeeds.seed() ^ 0xcfc29d11), (char) (CipherKeys.key() ^ 0x15966c61)), StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8cee05), (char) (CipherSeeds.seed() ^ 0xcfc29d75), (char) (CipherMasks.mask() ^ 0x3d043ada)));
        }
        // Count failure: `args` is null or has fewer than three elements, reported with code 100
        // to set it apart from the per-argument 101 errors.
        throw new LuaError(100, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29dc7), (char) (CipherSeeds.seed() ^ 0xcfc29d85), (char) (CipherSalts.salt() ^ 0xed8cee0e)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceed7), (char) (CipherSalts.salt() ^ 0xed8cee0d)));
    }

    /**
     * Needs two slots: the first must be a function and is required, the second may be nil and is
     * then passed as null. For example, `[f, nil]` calls `ServiceProxy.setCallbacks(f, null)`,
     * while `[nil, g]` fails with 101 even though `g` is valid, because the first slot is checked
     * first.
     */
    public void setCallbacks(Object[] args) {
        if (args != null && args.length >= 2) {
            Function onFailed = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (!(args[0] instanceof Function)) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ac3), (char) (CipherSalts.salt() ^ 0xed8cee09)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceeec), (char) (CipherMasks.mask() ^ 0x3d043adf)));
                }
                Function onConnected = (Function) args[0];
                if (args[1] != LuaNil.nil && args[1] != null) {
                    if (!(args[1] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29dd0), (char) (CipherKeys.key() ^ 0x15966c5e), (char) (CipherKeys.key() ^ 0x15966c63)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c28), (char) (CipherMasks.mask() ^ 0x3d043af7), (char) (CipherSeeds.seed() ^ 0xcfc29de7)));
                    }
                    onFailed = (Function) args[1];
                }
                // Registration is delegated to the `ServiceProxy` singleton, so a later call
                // replaces whatever that singleton keeps from an earlier one only if
                // `ServiceProxy` does so; this method keeps no copy.
                ServiceProxy.getInstance().setCallbacks(onConnected, onFailed);
                return;
            }
            // Reached when the first slot is nil or null; the second slot is never inspected in
            // that case.
            throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043aa9), (char) (CipherSeeds.seed() ^ 0xcfc29de4)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c9a), (char) (CipherKeys.key() ^ 0x15966c69)));
        }
        // The array is null or has fewer than two entries; code 100 marks a count failure rather
        // than a bad value.
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c2f), (char) (CipherSeeds.seed() ^ 0xcfc29de4)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c73), (char) (CipherSeeds.seed() ^ 0xcfc29de0)));
    }

    /**
     * Needs one slot, which may be nil; unlike most handlers, a nil listener is not an error and
     * is forwarded as null to `KonyWearableListenerService`.
     */
    private void registerDataItemListener(Object[] args) {
        if (args != null && args.length >= 1) {
            Function listener = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (!(args[0] instanceof Function)) {
                    throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966ce8), (char) (CipherMasks.mask() ^ 0x3d043a4b), (char) (CipherMasks.mask() ^ 0x3d043ada)), StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043ad9), (char) (CipherMasks.mask() ^ 0x3d043a24), (char) (CipherKeys.key() ^ 0x15966c63)));
                }
                listener = (Function) args[0];
            }
            // A static setter rather than a singleton call, so the listener is shared across every
            // instance of this library.
            KonyWearableListenerService.setDataItemListener(listener);
            return;
        }
        // Only an array that is null or empty reaches this line, because a nil first element is
        // accepted above.
        throw new LuaError(100, StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a52), (char) (CipherSalts.salt() ^ 0xed8cee8d), (char) (CipherKeys.key() ^ 0x15966c62)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966ccf), (char) (CipherKeys.key() ^ 0x15966c5a), (char) (CipherKeys.key() ^ 0x15966c66)));
    }

    /**
     * Takes no arguments and does no checks; any arguments passed through `execute` are ignored
     * for this name.
     */
    public void stopListening() {
        ServiceProxy.getInstance().stopListening();
    }

    /**
     * Same shape as `sendRequest`, except that the second slot is a payload that may be a string
     * or `RawBytes` instead of a table, and an empty payload is not rejected. The path must still
     * start with a fixed prefix, and the fourth slot is again optional even in the array length.
     */
    private void sendMessage(Object[] args) {
        if (args != null && args.length >= 3) {
            Object payload = null;
            Function callback = null;
            LuaTable extra = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee97), (char) (CipherSalts.salt() ^ 0xed8cee0e)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c9a), (char) (CipherKeys.key() ^ 0x15966c2d), (char) (CipherSalts.salt() ^ 0xed8cee09)));
                }
                if (!((String) value).startsWith(StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce8), (char) (CipherMasks.mask() ^ 0x3d043ade)))) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceee7), (char) (CipherSalts.salt() ^ 0xed8cee08)), StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d00), (char) (CipherMasks.mask() ^ 0x3d043add)));
                }
                String path = (String) value;
                if (args[1] != LuaNil.nil && args[1] != null) {
                    // Both checks must fail for the error to be thrown, so either accepted type
                    // passes through as the same `Object` without conversion.
                    if (!(args[1] instanceof String) && !(args[1] instanceof RawBytes)) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a35), (char) (CipherSeeds.seed() ^ 0xcfc29de1)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceea5), (char) (CipherKeys.key() ^ 0x15966c66)));
                    }
                    payload = args[1];
                }
                if (args[2] != LuaNil.nil && args[2] != null) {
                    if (!(args[2] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29dea), (char) (CipherSeeds.seed() ^ 0xcfc29de2)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee2c), (char) (CipherSeeds.seed() ^ 0xcfc29de5)));
                    }
                    callback = (Function) args[2];
                }
                // As in `sendRequest`, the length guard is what makes a three-element call valid.
                if (args.length > 3 && args[3] != LuaNil.nil && args[3] != null) {
                    if (!(args[3] instanceof LuaTable)) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d02), (char) (CipherSalts.salt() ^ 0xed8cee0d)), StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a5f), (char) (CipherSeeds.seed() ^ 0xcfc29de7)));
                    }
                    extra = (LuaTable) args[3];
                }
                // Nil payload, callback or extra table arrive at `ServiceHolder` as null.
                ServiceHolder.getInstance().sendMessage(path, payload, callback, extra);
                return;
            }
            // Reached only when the path slot is nil or null.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d25), (char) (CipherKeys.key() ^ 0x15966cb7), (char) (CipherSeeds.seed() ^ 0xcfc29de6)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee47), (char) (CipherKeys.key() ^ 0x15966c67)));
        }
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee43), (char) (CipherSeeds.seed() ^ 0xcfc29de2)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966cb3), (char) (CipherSalts.salt() ^ 0xed8cee0c)));
    }

    /**
     * Mirrors `setCallbacks`: the first slot is a required function, the second is an optional
     * function passed as null when nil, and the pair goes to `ServiceProxy.setEventCallbacks` in
     * that order.
     */
    public void setEventCallbacks(Object[] args) {
        if (args != null && args.length >= 2) {
            Function onPeerDisconnected = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (!(args[0] instanceof Function)) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966cba), (char) (CipherSeeds.seed() ^ 0xcfc29deb)), StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29df6), (char) (CipherSeeds.seed() ^ 0xcfc29d00), (char) (CipherSeeds.seed() ^ 0xcfc29de1)));
                }
                Function onPeerConnected = (Function) args[0];
                if (args[1] != LuaNil.nil && args[1] != null) {
                    if (!(args[1] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29dae), (char) (CipherKeys.key() ^ 0x15966cf8), (char) (CipherKeys.key() ^ 0x15966c64)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c37), (char) (CipherSeeds.seed() ^ 0xcfc29d4e), (char) (CipherSalts.salt() ^ 0xed8cee0d)));
                    }
                    onPeerDisconnected = (Function) args[1];
                }
                // The first argument is never null here, because the nil case throws at the end of
                // this block instead.
                ServiceProxy.getInstance().setEventCallbacks(onPeerConnected, onPeerDisconnected);
                return;
            }
            // The first slot was nil or null; code 101 because the count was sufficient.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a54), (char) (CipherSalts.salt() ^ 0xed8ceeb9), (char) (CipherSeeds.seed() ^ 0xcfc29de7)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966cda), (char) (CipherSeeds.seed() ^ 0xcfc29ddb), (char) (CipherSalts.salt() ^ 0xed8cee0a)));
        }
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043aba), (char) (CipherKeys.key() ^ 0x15966c60)), StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043af3), (char) (CipherSeeds.seed() ^ 0xcfc29de4)));
    }

    /**
     * Mirrors `registerDataItemListener` for the message listener: one slot, nil allowed and
     * forwarded as null, non-function rejected with 101.
     */
    private void registerMessageItemListener(Object[] args) {
        if (args != null && args.length >= 1) {
            Function listener = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                if (!(args[0] instanceof Function)) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29db4), (char) (CipherKeys.key() ^ 0x15966c65)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c46), (char) (CipherSeeds.seed() ^ 0xcfc29d24), (char) (CipherKeys.key() ^ 0x15966c64)));
                }
                listener = (Function) args[0];
            }
            // Static setter on the listener service, shared by all instances.
            KonyWearableListenerService.setMessageItemListener(listener);
            return;
        }
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceeb6), (char) (CipherMasks.mask() ^ 0x3d043adc)), StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8cee00), (char) (CipherSalts.salt() ^ 0xed8cee04), (char) (CipherSeeds.seed() ^ 0xcfc29de4)));
    }

    /**
     * Takes no arguments and runs no checks, so it can be called repeatedly; what repeated starts
     * do depends on `ServiceProxy`.
     */
    public void startListening() {
        ServiceProxy.getInstance().startListening();
    }

    /**
     * Its result is the only value `execute` returns; no conversion or null check is done here.
     */
    private Object[] fetchPendingResults() {
        return ServiceHolder.getInstance().fetchPendingResults();
    }

    /**
     * Needs three slots: a required string converted by the `CommonUtil` helper, a required
     * listener function, and an optional callback function. For example, `[t, fn, nil]` forwards
     * `(t, fn, null)`, while `[t, nil, cb]` fails with 101 because the listener is mandatory.
     */
    private void subscribeTopic(Object[] args) {
        if (args != null && args.length >= 3) {
            Function callback = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d11), (char) (CipherKeys.key() ^ 0x15966cb1), (char) (CipherSalts.salt() ^ 0xed8cee0e)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c8e), (char) (CipherKeys.key() ^ 0x15966c68)));
                }
                // This local `topic` shadows the static field of the same name, so the value
                // passed on is the caller's argument, not the class constant.
                String topic = (String) value;
                if (args[1] != LuaNil.nil && args[1] != null) {
                    if (!(args[1] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8cee9b), (char) (CipherKeys.key() ^ 0x15966c4f), (char) (CipherSalts.salt() ^ 0xed8cee0f)), StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29de0), (char) (CipherKeys.key() ^ 0x15966c62)));
                    }
                    Function listener = (Function) args[1];
                    if (args[2] != LuaNil.nil && args[2] != null) {
                        if (!(args[2] instanceof Function)) {
                            throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee19), (char) (CipherMasks.mask() ^ 0x3d043ada)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c56), (char) (CipherSeeds.seed() ^ 0xcfc29d82), (char) (CipherMasks.mask() ^ 0x3d043adb)));
                        }
                        callback = (Function) args[2];
                    }
                    // The callback is the only optional value here and reaches `ServiceHolder` as
                    // null when omitted.
                    ServiceHolder.getInstance().subscribe(topic, listener, callback);
                    return;
                }
                // Reached when the second slot (the listener) is nil or null after the first slot
                // passed.
                throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966cde), (char) (CipherSalts.salt() ^ 0xed8cee0a)), StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a56), (char) (CipherMasks.mask() ^ 0x3d043a24), (char) (CipherMasks.mask() ^ 0x3d043add)));
            }
            // Reached when the first slot is nil or null.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSalts.salt() ^ 0xed8ceefb), (char) (CipherKeys.key() ^ 0x15966c72), (char) (CipherMasks.mask() ^ 0x3d043ade)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c0f), (char) (CipherKeys.key() ^ 0x15966c63)));
        }
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d38), (char) (CipherKeys.key() ^ 0x15966c61)), StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d7c), (char) (CipherSeeds.seed() ^ 0xcfc29deb)));
    }

    /**
     * Needs one slot holding a value that the `CommonUtil` helper converts to a string; unlike
     * `sendRequest` and `sendMessage`, no prefix is required, so any non-null converted value is
     * forwarded.
     */
    private void deleteItem(Object[] args) {
        if (args != null && args.length >= 1) {
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29df9), (char) (CipherSalts.salt() ^ 0xed8cee0e)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c5c), (char) (CipherSeeds.seed() ^ 0xcfc29dd4), (char) (CipherKeys.key() ^ 0x15966c65)));
                }
                // No further checks on the string, so an empty string converted from the argument
                // would still be passed to `ServiceHolder`.
                ServiceHolder.getInstance().deleteItem((String) value);
                return;
            }
            // The array has an element but it is nil or null.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a9c), (char) (CipherSeeds.seed() ^ 0xcfc29d01), (char) (CipherSeeds.seed() ^ 0xcfc29de5)), StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a22), (char) (CipherMasks.mask() ^ 0x3d043aac), (char) (CipherSeeds.seed() ^ 0xcfc29de4)));
        }
        // `args` is null or empty.
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c48), (char) (CipherSalts.salt() ^ 0xed8cee0b)), StringDecoder.decodePair("", (char) (CipherSeeds.seed() ^ 0xcfc29d43), (char) (CipherSalts.salt() ^ 0xed8cee09)));
    }

    /**
     * Needs two slots, and both are required: the converted string and a function. Neither may be
     * nil, so `[p, nil]` fails with 101.
     */
    private void requestData(Object[] args) {
        if (args != null && args.length >= 2) {
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c76), (char) (CipherMasks.mask() ^ 0x3d043adf)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce8), (char) (CipherKeys.key() ^ 0x15966c62)));
                }
                String path = (String) value;
                if (args[1] != LuaNil.nil && args[1] != null) {
                    if (!(args[1] instanceof Function)) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043af6), (char) (CipherMasks.mask() ^ 0x3d043adf)), StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a73), (char) (CipherSeeds.seed() ^ 0xcfc29de6)));
                    }
                    // The function is cast inline rather than stored, since there is no optional
                    // case to default to null.
                    ServiceHolder.getInstance().requestData(path, (Function) args[1]);
                    return;
                }
                // The second slot was nil or null after a valid first slot.
                throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee2d), (char) (CipherSalts.salt() ^ 0xed8cee07)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c02), (char) (CipherKeys.key() ^ 0x15966c63)));
            }
            // The first slot was nil or null.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d62), (char) (CipherSeeds.seed() ^ 0xcfc29ddf), (char) (CipherKeys.key() ^ 0x15966c61)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceed9), (char) (CipherSeeds.seed() ^ 0xcfc29de2)));
        }
        // `args` is null or has fewer than two elements.
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ceb), (char) (CipherSeeds.seed() ^ 0xcfc29de0)), StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8cee26), (char) (CipherSalts.salt() ^ 0xed8cee07)));
    }

    /**
     * Needs three slots: two required values, each converted to a string by the same `CommonUtil`
     * helper, and an optional function. For example, `[p, v, nil]` forwards `(p, v, null)`, and
     * `[p, nil, cb]` fails with 101.
     */
    private void updateEntry(Object[] args) {
        if (args != null && args.length >= 3) {
            Function callback = null;
            if (args[0] != LuaNil.nil && args[0] != null) {
                Object value;
                if ((value = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[0], 2)) == null) {
                    throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d89), (char) (CipherMasks.mask() ^ 0x3d043a83), (char) (CipherSeeds.seed() ^ 0xcfc29de0)), StringDecoder.decodeTriple("", (char) (CipherKeys.key() ^ 0x15966c20), (char) (CipherKeys.key() ^ 0x15966cbd), (char) (CipherSeeds.seed() ^ 0xcfc29de5)));
                }
                String path = (String) value;
                if (args[1] != LuaNil.nil && args[1] != null) {
                    Object textValue;
                    // The second value goes through the same mode-2 conversion as the path, so it
                    // is rejected under the same conditions, and its type is checked the same way.
                    if ((textValue = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(args[1], 2)) == null) {
                        throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043aa5), (char) (CipherKeys.key() ^ 0x15966c61)), StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29df5), (char) (CipherKeys.key() ^ 0x15966cf9), (char) (CipherSeeds.seed() ^ 0xcfc29de6)));
                    }
                    String text = (String) textValue;
                    if (args[2] != LuaNil.nil && args[2] != null) {
                        if (!(args[2] instanceof Function)) {
                            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherSeeds.seed() ^ 0xcfc29d44), (char) (CipherKeys.key() ^ 0x15966ce7), (char) (CipherKeys.key() ^ 0x15966c67)), StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a2e), (char) (CipherMasks.mask() ^ 0x3d043a28), (char) (CipherSeeds.seed() ^ 0xcfc29de6)));
                        }
                        callback = (Function) args[2];
                    }
                    // Path and text are non-null here; only the callback can be null.
                    ServiceHolder.getInstance().updateEntry(path, text, callback);
                    return;
                }
                // Reached when the second slot is nil or null.
                throw new LuaError(101, StringDecoder.decodePair("", (char) (CipherSalts.salt() ^ 0xed8ceec2), (char) (CipherSeeds.seed() ^ 0xcfc29de0)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966c66), (char) (CipherSalts.salt() ^ 0xed8cee06)));
            }
            // Reached when the first slot is nil or null.
            throw new LuaError(101, StringDecoder.decodeTriple("", (char) (CipherMasks.mask() ^ 0x3d043a0c), (char) (CipherSalts.salt() ^ 0xed8ceeb0), (char) (CipherMasks.mask() ^ 0x3d043ada)), StringDecoder.decodePair("", (char) (CipherKeys.key() ^ 0x15966ce8), (char) (CipherSalts.salt() ^ 0xed8cee09)));
        }
        // `args` is null or has fewer than three elements.
        throw new LuaError(100, StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043ac3), (char) (CipherKeys.key() ^ 0x15966c64)), StringDecoder.decodePair("", (char) (CipherMasks.mask() ^ 0x3d043a8b), (char) (CipherMasks.mask() ^ 0x3d043ad4)));
    }

    /**
     * Returns null rather than a namespace string; what the host does with a null namespace is
     * decided by `JSLibrary` callers.
     */
    @Override
    public String getNameSpace() {
        return null;
    }
}
