/*
 * Marker annotation with no elements; without @Retention it is not visible to reflection at run
 * time.
 */
package app.encoders;

public @interface ProtoMessage {
}
