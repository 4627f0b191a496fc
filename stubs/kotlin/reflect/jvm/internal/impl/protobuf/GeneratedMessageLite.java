// Stand-in for kotlin-reflect's protobuf GeneratedMessageLite (kotlin-reflect is not served): an extendable
// message's extension queries, and d for GeneratedExtension (the extension key).
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.util.List;

/**
 * The extension queries are abstract here, while protobuf-lite's ExtendableMessage implements them
 * itself over the message's own extension set.
 */
public abstract class GeneratedMessageLite {
    public abstract static class ExtendableMessage<M extends ExtendableMessage<M>> extends GeneratedMessageLite {
        public abstract <T> boolean hasExtension(d<M, T> extension);

        public abstract <T> T getExtension(d<M, T> extension);

        public abstract <T> int getExtensionCount(d<M, List<T>> extension);

        public abstract <T> T getExtension(d<M, List<T>> extension, int index);
    }

    public static class d<M, T> {
    }
}
