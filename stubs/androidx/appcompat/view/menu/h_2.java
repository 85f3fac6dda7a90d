// Stand-in for AndroidX AppCompat: a menu item that records collapsing its action view.
package androidx.appcompat.view.menu;

public class h_2 {
    public void collapseActionView() {
        standin.Calls.record("h_2.collapseActionView", this);
    }
}
