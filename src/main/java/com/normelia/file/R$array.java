/*
 * Declares no array resource IDs, and its private constructor blocks instances.
 */
package com.normelia.file;

public final class R$array {
    private R$array() {
    }
}
