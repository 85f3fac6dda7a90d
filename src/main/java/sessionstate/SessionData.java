/*
 * An empty class with no fields or methods; SessionHost.resume stores instances of it.
 */
package sessionstate;

public class SessionData {
}
