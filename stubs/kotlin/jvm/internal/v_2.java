// Stand-in for the Kotlin runtime: a reference holder passed through.
package kotlin.jvm.internal;

public class v_2 {
}
