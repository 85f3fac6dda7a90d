/*
 * Function-style interface that maps one Object to another through transform.
 */
package arch;

public interface Transformation {
    Object transform(Object input);
}
