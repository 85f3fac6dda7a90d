// Stand-in for Flutter image_picker: records the messages handed to its host API.
package io.flutter.plugins.imagepicker;

import io.flutter.plugin.common.BasicMessageChannel;

public interface ImagePickerApi {
    final class Companion {
        public static void b(ImagePickerApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            standin.Calls.record("ImagePickerApi.Companion.b", api, message, reply);
        }
    }
}
