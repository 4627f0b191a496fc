// Stand-in for an ad SDK internal that this package names (copied library code): smallest form.
// (Yahoo native ad adapter)
package unnamed;

public class NativeAdAdapter {
}
