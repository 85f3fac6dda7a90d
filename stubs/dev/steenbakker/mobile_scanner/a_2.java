// Stand-in for mobile_scanner: a success callback passed through.
package dev.steenbakker.mobile_scanner;

public class a_2 {
}
