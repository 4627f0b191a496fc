/*
 * Opens an input stream for a URL string through java.net.URL; callers close it.
 */
package com.ironsource.sdk.utils.a

import java.io.InputStream
import java.net.URL

internal class b private constructor() : a {

    companion object {
        @JvmField
        val instance = b()
    }

    override fun a(url: String): InputStream = URL(url).openStream()
}
