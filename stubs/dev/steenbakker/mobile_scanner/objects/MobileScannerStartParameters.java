// Stand-in for mobile_scanner: start parameters passed through.
package dev.steenbakker.mobile_scanner.objects;

public class MobileScannerStartParameters {
}
