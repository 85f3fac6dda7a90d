/*
 * Turns font fetch results into a Typeface by copying the font into a temporary file under the
 * cache directory and loading it from there. Results with a non-OK status or no Uri are skipped.
 * The first usable result decides the outcome: any IOException or RuntimeException returns null
 * without trying later fonts.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontsContract;

import fonts.FontResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TypefaceImpl {
    /** Builds the typeface from the first fetched font, or returns null. */
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font.statusCode != FontsContract.Columns.RESULT_CODE_OK || font.uri == null) continue;
            File copy = null;
            try (FileInputStream in = FontFiles.open(context, font.uri)) {
                copy = File.createTempFile("font", ".ttf", context.getCacheDir());
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Typeface typeface = Typeface.createFromFile(copy);
                // NORMAL keeps the loaded typeface as it is; any other style derives a styled
                // variant from it.
                return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
            } catch (IOException | RuntimeException e) {
                return null;
            } finally {
                // Runs on every exit once the copy exists, including after a typeface has been
                // returned, so the temporary file is deleted in all those cases.
                if (copy != null) copy.delete();
            }
        }
        return null;
    }
}
