/*
 * Empty final class with no members, used only as a type.
 */
package decoder;

public final class DecoderInput {
}
