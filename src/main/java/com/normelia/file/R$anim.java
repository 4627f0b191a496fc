/*
 * Holds two animation resource IDs as int constants and cannot be instantiated.
 */
package com.normelia.file;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 0x7f010028;
    public static final int mbridge_reward_activity_stay = 0x7f010029;

    private R$anim() {
    }
}
