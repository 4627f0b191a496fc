// Stand-in for kotlin-reflect's descriptors.ClassKind (kotlin-reflect is not served): the kind the code tests.
package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * This enum has only ENUM_CLASS, while kotlin-reflect's ClassKind also has CLASS, INTERFACE,
 * ENUM_ENTRY, ANNOTATION_CLASS and OBJECT.
 */
public enum ClassKind {
    ENUM_CLASS
}
