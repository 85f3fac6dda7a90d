/*
 * Empty final class declaring no fields, constructors or methods.
 */
package app.encoders;

public final class ReservedEncoderE
{
}
