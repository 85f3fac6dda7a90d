// Stand-in for Sentry: a profile manager passed through.
package io.sentry.android.core.anr;

public class AnrProfileManager {
}
