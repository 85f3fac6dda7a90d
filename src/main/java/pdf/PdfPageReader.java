/*
 * Keeps the PdfRenderer passed in at construction.
 */
package pdf;

import android.graphics.pdf.PdfRenderer;

public class PdfPageReader {
    public final PdfRenderer renderer;

    public PdfPageReader(PdfRenderer renderer) {
        this.renderer = renderer;
    }
}
