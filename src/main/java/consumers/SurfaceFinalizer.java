/*
 * Consumer-style interface that takes one Object through accept and returns nothing.
 */
package consumers;

public interface SurfaceFinalizer {
    void accept(Object obj);
}
