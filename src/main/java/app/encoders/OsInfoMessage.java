/*
 * Empty final class with no members, used only as a type.
 */
package app.encoders;

public final class OsInfoMessage {
}
