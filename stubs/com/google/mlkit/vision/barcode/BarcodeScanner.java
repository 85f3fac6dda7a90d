// Stand-in for ML Kit: a scanner passed through.
package com.google.mlkit.vision.barcode;

public class BarcodeScanner {
}
