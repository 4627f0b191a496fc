/*
 * Declares no font resource IDs, and its private constructor prevents instantiation.
 */
package com.normelia.file;

public final class R$font {
    private R$font() {
    }
}
