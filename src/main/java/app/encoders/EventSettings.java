/*
 * Abstract settings source exposing an event limit, a name and an enabled flag.
 */
package app.encoders;

public abstract class EventSettings
{
    public abstract int getMaxEvents();
    
    public abstract String getName();
    
    public abstract boolean isEnabled();
}
