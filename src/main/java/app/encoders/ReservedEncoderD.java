/*
 * Final class with an empty body: no fields or methods.
 */
package app.encoders;

public final class ReservedEncoderD
{
}
