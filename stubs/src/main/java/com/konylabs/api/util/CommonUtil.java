// Stand-in for the host runtime's API: converts a script value to the type numbered.
package com.konylabs.api.util;

public final class CommonUtil {

    private CommonUtil() {
    }

    // Type 2, a string, is the only one asked: text stays, a number or boolean becomes its text, anything else gives null.
    public static Object Ч0427ЧЧ0427ЧЧ0427(Object value, int type) {
        if (value instanceof String) {
            return value;
        }
        return value instanceof Number || value instanceof Boolean ? value.toString() : null;
    }
}
