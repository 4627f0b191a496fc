// Stand-in for the obfuscated kotlin-reflect descriptor type (descriptors.d, a function or property
// descriptor): a type only.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface d {
}
