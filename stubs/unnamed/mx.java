// Stand-in for the obfuscated type-token holder (mx) of the copied TypeTokenProvider: k() keeps the token's
// class.
package unnamed;

public final class mx<T> {
    private final Class<?> type;

    private mx(Class<?> type) {
        this.type = type;
    }

    public static mx<?> k(ji2 token, Class<ji2> type) {
        return new mx<>(token.getClass());
    }
}
