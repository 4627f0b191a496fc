package unnamed;

/**
 * An object that receives demand and cancellation signals.
 */
public interface RequestController {

  /** Adds demand of {@code n}. */
  void request(long n);

  /** Cancels the request. */
  void cancel();
}
