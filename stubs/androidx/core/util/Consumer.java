// Stand-in for androidx.core (served only as an AAR, which a Maven build cannot use): only the member called.
package androidx.core.util;

/** Takes one value. */
@FunctionalInterface
public interface Consumer<T> {
    void accept(T t);
}
