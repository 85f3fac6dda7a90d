// Stand-in for Flutter path_provider: records the messages handed to its host API.
package io.flutter.plugins.pathprovider;

import io.flutter.plugin.common.BasicMessageChannel;

public final class Messages {
    public interface PathProviderApi {
        static void f(PathProviderApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            standin.Calls.record("Messages.PathProviderApi.f", api, message, reply);
        }
    }
}
