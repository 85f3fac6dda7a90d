/*
 * resume stores the SessionData and sets resumed to true; a second call replaces the data.
 */
package session;

import sessionstate.SessionData;

public class SessionHost {
    public SessionData data;
    public boolean resumed;

    public void resume(SessionData data, Object result) {
        this.data = data;
        resumed = true;
    }
}
