/*
 * A data class with two timeout values, defaulting to 30 * 1000 = 30000 and 60000, and a priority
 * string. Each backing field is tagged with a ConfigKey name.
 */
package unnamed

data class TrackingConfig(
    @field:ConfigKey("adjust") val adjustTimeout: Long = 30 * 1000L,
    @field:ConfigKey("install_referrer") val installReferrerTimeout: Long = 60 * 1000L,
    @field:ConfigKey("priority") val priority: String = StringDecoder.decode("", "")
) {
    /**
     * Builds the text from StringDecoder.decode results with each value between them, then ends it
     * with ")".
     */
    override fun toString(): String {
        return StringDecoder.decode("", "") + adjustTimeout +
                StringDecoder.decode("", "") + installReferrerTimeout +
                StringDecoder.decode("", "") + priority +
                ")"
    }
}
