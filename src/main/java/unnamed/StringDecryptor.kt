/*
 * A Kotlin object with a @JvmStatic forwarder, so Java code calls stringDecrypt statically without
 * going through INSTANCE.
 */
package unnamed

/** Another name of the app's string decoder (LargeFileIndexer): the same call as StringDecoder.decode. */
object StringDecryptor {
    @JvmStatic
    fun stringDecrypt(value: String, key: String): String = StringDecoder.decode(value, key)
}
