package unnamed;

/** The app's logger under another name: {@link AdLog}. */
public class Logger3 extends AdLog {
}
