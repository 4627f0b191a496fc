/*
 * Declares no animator resource IDs, and its private constructor blocks instances.
 */
package com.normelia.file;

public final class R$animator {
    private R$animator() {
    }
}
