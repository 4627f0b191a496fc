// Stand-in for an ironSource SDK interface (obfuscated name kept): loads a drawable from a URL or path.
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

interface d {
    fun a(url: String): Result<Drawable>
}
