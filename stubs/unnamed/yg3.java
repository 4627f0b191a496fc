// Stand-in for kotlin-reflect's ModuleDescriptor as the obfuscated copy names it (yg3): j() its built-ins,
// whose S() is the Short type.
package unnamed;

public interface yg3 {
    BuiltIns j();

    interface BuiltIns {
        jj4 S();
    }
}
