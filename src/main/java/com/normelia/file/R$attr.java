/*
 * Holds six attribute resource IDs, 0x7f04045e through 0x7f040463, in consecutive order that
 * follows the alphabetical order of their names, and cannot be instantiated.
 */
package com.normelia.file;

public final class R$attr {
    public static final int mbridge_click = 0x7f04045e;
    public static final int mbridge_data = 0x7f04045f;
    public static final int mbridge_effect = 0x7f040460;
    public static final int mbridge_effect_strategy = 0x7f040461;
    public static final int mbridge_report = 0x7f040462;
    public static final int mbridge_strategy = 0x7f040463;

    private R$attr() {
    }
}
