/*
 * Exposes one mutable static TypefaceImpl that callers can replace.
 */
package typeface;

public final class TypefaceFactory {
    private TypefaceFactory() {}

    public static TypefaceImpl impl = new TypefaceImpl();
}
