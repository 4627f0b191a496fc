/*
 * Turns an HTTPS URL or a local file path into a Drawable, wrapping any error as a failed Result.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c private constructor(private val connectionFactory: a) :
    d {

    /**
     * The default constructor reads streams through b.instance.
     */
    constructor() : this(b.instance)

    /**
     * use closes the stream even if decoding throws.
     */
    private fun fromHttpsUrl(url: String): Result<Drawable> = connectionFactory.a(url).use {
        Drawable.createFromStream(it, File(url).name)
    }?.let {
        Result.success(it)
    } ?: Result.failure(Exception("failed to create a drawable"))


    override fun a(url: String): Result<Drawable> = try {
        when {
            URLUtil.isHttpsUrl(url) -> fromHttpsUrl(url)

            else -> File(url).takeIf { it.exists() }?.let {
                Drawable.createFromPath(it.path)?.let { drawable ->
                    Result.success(drawable)
                } ?: Result.failure(Exception("failed to create a drawable"))
            } ?: Result.failure(Exception("file does not exists"))
        }
    } catch (e: Exception) {
        // Errors from opening or decoding come back as a failure instead of being thrown.
        Result.failure(e)
    }
}
