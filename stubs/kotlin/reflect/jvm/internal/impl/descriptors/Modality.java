// Stand-in for kotlin-reflect's descriptors.Modality (kotlin-reflect is not served): the modality the code tests.
package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * This enum has only FINAL, while kotlin-reflect's Modality also has SEALED, OPEN and ABSTRACT.
 */
public enum Modality {
    FINAL
}
