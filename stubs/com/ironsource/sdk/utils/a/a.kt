// Stand-in for an ironSource SDK interface (obfuscated name kept): opens a URL as a stream.
package com.ironsource.sdk.utils.a

import java.io.InputStream

internal interface a {
    fun a(url: String): InputStream
}
