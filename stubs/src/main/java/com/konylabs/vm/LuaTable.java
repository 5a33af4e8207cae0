// Stand-in for the host runtime's API: a script table, its entries in the public map.
package com.konylabs.vm;

import java.util.LinkedHashMap;
import java.util.Map;

public class LuaTable {

    public final Map<Object, Object> map;

    public LuaTable(Map<?, ?> entries) {
        map = new LinkedHashMap<>(entries);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
