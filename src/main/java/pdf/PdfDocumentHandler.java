/*
 * Holds the PdfRenderer given at construction.
 */
package pdf;

import android.graphics.pdf.PdfRenderer;

public class PdfDocumentHandler {
    public final PdfRenderer renderer;

    public PdfDocumentHandler(PdfRenderer renderer) {
        this.renderer = renderer;
    }
}
