// Stand-in for kotlin-reflect's PropertyDescriptor as the obfuscated copy names it (n34): its getter.
package unnamed;

public interface n34 {
    Object getGetter();
}
