// Stand-in for Flutter url_launcher: records the messages handed to its host API.
package io.flutter.plugins.urllauncher;

import io.flutter.plugin.common.BasicMessageChannel;

public interface UrlLauncherApi {
    final class Companion {
        public static void a(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            standin.Calls.record("UrlLauncherApi.Companion.a", api, message, reply);
        }

        public static void b(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            standin.Calls.record("UrlLauncherApi.Companion.b", api, message, reply);
        }
    }
}
