/*
 * Mutable holder for an app name, set at construction and changeable later.
 */
package app.encoders;

public final class AppData {
    public String name;

    public AppData(String name) {
        this.name = name;
    }
}
