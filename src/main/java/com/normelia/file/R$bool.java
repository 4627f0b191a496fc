/*
 * Declares no boolean resource IDs, and its private constructor prevents any instance.
 */
package com.normelia.file;

public final class R$bool {
    private R$bool() {
    }
}
