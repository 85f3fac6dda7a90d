// Stand-in for Flutter image_picker: records calls to the picker delegate.
package io.flutter.plugins.imagepicker;

public class ImagePickerDelegate {
    public static void h(ImagePickerDelegate delegate, int value) {
        standin.Calls.record("ImagePickerDelegate.h", delegate, value);
    }
}
