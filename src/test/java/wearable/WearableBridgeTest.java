/*
 * Drives WearableBridge only through execute, using the function names and prefixes from
 * HostExample. Each test checks what comes back to script functions and what DataLayer holds or
 * the watch receives. Callback arguments are recorded in calls, in order. The watch's side is
 * played through DataLayer's pair, unpair, changeDataItem and sendFromWatch.
 */
package wearable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static wearable.HostExample.*;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaNil;
import com.konylabs.vm.LuaTable;
import datalayer.DataLayer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

public class WearableBridgeTest {

    /**
     * JUnit builds a new instance for each test, so these start empty. DataLayer's state is
     * static, which is why reset runs first.
     */
    private final WearableBridge bridge = new WearableBridge();
    private final List<Object[]> calls = new ArrayList<>();
    private final Function fn = recorder(calls);
    /**
     * The table that must come back unchanged as a callback's last value.
     */
    private final LuaTable extra = new LuaTable(Map.of("id", 7));

    @Before
    public void reset() {
        // Listening stops before unpairing, so no peer callback from an earlier test fires. Both
        // watch listeners are then cleared with nil, and pending results are drained so they can't
        // show up in the next test's fetch.
        bridge.execute(STOP_LISTENING, null);
        DataLayer.unpair();
        bridge.execute(REGISTER_DATA_ITEM_LISTENER, new Object[] {LuaNil.nil});
        bridge.execute(REGISTER_MESSAGE_ITEM_LISTENER, new Object[] {LuaNil.nil});
        bridge.execute(FETCH_PENDING_RESULTS, null);
    }

    /**
     * With no arguments, varargs passes an empty array, not null.
     */
    private Object[] run(String name, Object... args) {
        return bridge.execute(name, args);
    }

    // A script function that keeps what it is given.
    private static Function recorder(List<Object[]> into) {
        return values -> {
            into.add(values);
            return null;
        };
    }

    private static byte[] utf8(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void sendRequestStoresACopyOfTheTable() {
        String path = REQUEST_PREFIX + "/copy";
        LuaTable table = new LuaTable(Map.of("steps", 10));
        run(SEND_REQUEST, path, table, fn, extra);
        // Changing the table after the call must not change the stored item.
        table.map.put("steps", 99);
        assertArrayEquals(new Object[] {path, extra}, calls.get(0));
        assertEquals(Map.of("steps", 10), DataLayer.getDataItem(path));

        // Only three arguments here: a nil table stores an empty map, and the missing extra comes
        // back as nil.
        run(SEND_REQUEST, path, LuaNil.nil, fn);
        assertArrayEquals(new Object[] {path, LuaNil.nil}, calls.get(1));
        assertEquals(Map.of(), DataLayer.getDataItem(path));
    }

    @Test
    public void updateEntryStoresTheText() {
        // The text is given as the number 42 and is stored as the string "42".
        run(UPDATE_ENTRY, "/entry", 42, fn);
        assertArrayEquals(new Object[] {"/entry"}, calls.get(0));
        assertEquals("42", DataLayer.getDataItem("/entry"));
    }

    @Test
    public void requestDataGivesATableTheTextOrNil() {
        // Items are put straight into DataLayer, so only the reading side of the bridge is tested.
        DataLayer.putDataItem("/table", Map.of("a", 1));
        DataLayer.putDataItem("/text", "hello");
        run(REQUEST_DATA, "/table", fn);
        run(REQUEST_DATA, "/text", fn);
        run(REQUEST_DATA, "/none", fn);
        assertEquals(Map.of("a", 1), ((LuaTable) calls.get(0)[1]).map);
        assertArrayEquals(new Object[] {"/text", "hello"}, calls.get(1));
        assertArrayEquals(new Object[] {"/none", LuaNil.nil}, calls.get(2));
    }

    @Test
    public void deleteItemIsAlwaysPendingWithTheCountRemoved() {
        DataLayer.putDataItem("/gone", "x");
        // There is no function at all, yet both results are pending: the first delete removes the
        // item (1), and the second finds none (0).
        run(DELETE_ITEM, "/gone");
        run(DELETE_ITEM, "/gone");
        Object[] pending = run(FETCH_PENDING_RESULTS);
        assertArrayEquals(new Object[] {new Object[] {"/gone", 1}, new Object[] {"/gone", 0}}, pending);
    }

    @Test
    public void resultsWithoutAFunctionArePendingOldestFirstAndComeOutOnce() {
        // LuaNil.nil in the function's place makes the result pending.
        run(UPDATE_ENTRY, "/first", "a", LuaNil.nil);
        run(SUBSCRIBE, "/second", fn, LuaNil.nil);
        assertArrayEquals(new Object[] {new Object[] {"/first"}, new Object[] {"/second"}}, run(FETCH_PENDING_RESULTS));
        // Fetching empties the list, so a second fetch gives an empty array.
        assertEquals(0, run(FETCH_PENDING_RESULTS).length);
    }

    @Test
    public void sendMessageReachesTheWatchOnlyWhenInReach() {
        String path = MESSAGE_PREFIX + "/go";
        DataLayer.pair("watch");
        // The é takes two bytes in UTF-8, so the byte check below shows the text was encoded as
        // UTF-8.
        run(SEND_MESSAGE, path, "héllo", fn, extra);
        run(SEND_MESSAGE, path, new RawBytes(new byte[] {1, 2}), fn);
        run(SEND_MESSAGE, path, LuaNil.nil, fn);
        // Each callback gets the path, whether the message was sent (true), and extra, or nil
        // where none was given.
        assertArrayEquals(new Object[] {path, true, extra}, calls.get(0));
        assertArrayEquals(new Object[] {path, true, LuaNil.nil}, calls.get(1));
        List<DataLayer.Message> received = DataLayer.receivedMessages();
        int last = received.size() - 1;
        // The three newest messages are counted back from the end, because DataLayer's list keeps
        // messages from earlier tests.
        assertArrayEquals(utf8("héllo"), received.get(last - 2).data());
        assertArrayEquals(new byte[] {1, 2}, received.get(last - 1).data());
        assertArrayEquals(new byte[0], received.get(last).data());

        DataLayer.unpair();
        // With no watch in reach the send fails: the callback gets false and no message is added.
        run(SEND_MESSAGE, path, "again", fn);
        assertArrayEquals(new Object[] {path, false, LuaNil.nil}, calls.get(3));
        assertEquals(last + 1, DataLayer.receivedMessages().size());
    }

    @Test
    public void subscribeHandsOnMessagesUnderTheTopic() {
        List<Object[]> heard = new ArrayList<>();
        run(SUBSCRIBE, "/heart", recorder(heard), fn);
        assertArrayEquals(new Object[] {"/heart"}, calls.get(0));
        // Only "/heart/rate" starts with the topic, so "/steps" reaches no listener.
        DataLayer.sendFromWatch("/heart/rate", utf8("72"));
        DataLayer.sendFromWatch("/steps", utf8("10"));
        assertEquals(1, heard.size());
        assertEquals("/heart/rate", heard.get(0)[0]);
        assertArrayEquals(utf8("72"), ((RawBytes) heard.get(0)[1]).getBytes());
    }

    @Test
    public void wrongArgumentsRaiseTheBridgesErrors() {
        // Each path lacks the needed prefix (REQUEST_PREFIX, then MESSAGE_PREFIX), and both give
        // 101.
        assertCode(101, () -> run(SEND_REQUEST, "/no-prefix", LuaNil.nil, fn));
        assertCode(101, () -> run(SEND_MESSAGE, "/no-prefix", "x", fn));
        assertCode(101, () -> run(SEND_REQUEST, REQUEST_PREFIX + "/empty", new LuaTable(Map.of()), fn));
        // A nil where a function is needed gives 101; too few arguments (UPDATE_ENTRY without its
        // function) gives 100.
        assertCode(101, () -> run(REQUEST_DATA, "/path", LuaNil.nil));
        assertCode(100, () -> run(UPDATE_ENTRY, "/path", "text"));
        // No callback ran for any refused call.
        assertTrue(calls.isEmpty());
    }

    private static void assertCode(int code, Runnable call) {
        try {
            // Any other exception passes through and fails the test.
            call.run();
        } catch (LuaError e) {
            assertEquals(code, e.getCode());
            return;
        }
        throw new AssertionError("no LuaError");
    }

    @Test
    public void startListeningWithAWatchInReachThenPeerEventsUntilStopped() {
        // The watch is paired before listening starts, so watch-1 reaches fn first only as
        // onConnected's argument, not as a peer event.
        DataLayer.pair("watch-1");
        run(SET_CALLBACKS, fn, LuaNil.nil);
        run(SET_EVENT_CALLBACKS, fn, fn);
        run(START_LISTENING);
        // While listening, the unpair gives a disconnect for watch-1 and the pair a connect for
        // watch-2. After stopListening the last unpair gives no call, so there are three calls in
        // all.
        DataLayer.unpair();
        DataLayer.pair("watch-2");
        run(STOP_LISTENING);
        DataLayer.unpair();
        assertEquals(3, calls.size());
        assertArrayEquals(new Object[] {"watch-1"}, calls.get(0));
        assertArrayEquals(new Object[] {"watch-1"}, calls.get(1));
        assertArrayEquals(new Object[] {"watch-2"}, calls.get(2));
    }

    @Test
    public void startListeningWithNoWatchCallsOnFailed() {
        List<Object[]> failed = new ArrayList<>();
        // reset left no watch paired, so onFailed runs with no arguments and onConnected never
        // runs.
        run(SET_CALLBACKS, fn, recorder(failed));
        run(START_LISTENING);
        assertTrue(calls.isEmpty());
        assertArrayEquals(new Object[0], failed.get(0));
    }

    @Test
    public void listenerServiceHandsWatchChangesToTheListenersUntilCleared() {
        run(REGISTER_DATA_ITEM_LISTENER, fn);
        run(REGISTER_MESSAGE_ITEM_LISTENER, fn);
        // The data listener gets the path and a table; the message listener gets the path and
        // RawBytes.
        DataLayer.changeDataItem("/settings", Map.of("units", "metric"));
        DataLayer.sendFromWatch("/ping", utf8("hi"));
        assertEquals("/settings", calls.get(0)[0]);
        assertEquals(Map.of("units", "metric"), ((LuaTable) calls.get(0)[1]).map);
        assertEquals("/ping", calls.get(1)[0]);
        assertArrayEquals(utf8("hi"), ((RawBytes) calls.get(1)[1]).getBytes());

        // Nil clears both listeners, so the later change and message add no calls.
        run(REGISTER_DATA_ITEM_LISTENER, LuaNil.nil);
        run(REGISTER_MESSAGE_ITEM_LISTENER, LuaNil.nil);
        DataLayer.changeDataItem("/settings", "imperial");
        DataLayer.sendFromWatch("/ping", utf8("again"));
        assertEquals(2, calls.size());
    }
}
