// Stand-in for kotlin-reflect's ModuleDescriptor as the obfuscated copy names it (yg3): its built-ins, with the
// Short type.
package unnamed;

public interface yg3 {
    BuiltIns getBuiltIns();

    interface BuiltIns {
        jj4 getShortType();
    }
}
