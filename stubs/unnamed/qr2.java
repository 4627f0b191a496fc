// Stand-in for kotlin-reflect's JavaClassifier as the copied fragments name it (qr2): a type only.
package unnamed;

public interface qr2 {
}
