// Stand-in for ExoPlayer's analytics.PlayerId (newer than the served ExoPlayer 2.14.2): a type only.
package unnamed;

public final class PlayerId {
}
