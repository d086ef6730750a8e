/*
 * Stand-in for the native side of android.graphics.pdf.PdfDocument, a PDF renderer the host lacks (Robolectric's
 * native runtime has none, so every document reads as closed). A Robolectric shadow, named in
 * src/test/resources/robolectric.properties: each page's Canvas draws into a white Bitmap at twice the page's
 * resolution, and writeTo writes a plain PDF 1.4 file that holds each page as one image of its size.
 */
package pdf;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final int SCALE = 2;
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    private final List<Integer> offsets = new ArrayList<>();
    @RealObject
    private PdfDocument document;

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed nonzero handle, so PdfDocument reads as open; finishing a page and closing do
        // nothing natively.
        return 1;
    }

    @Implementation
    protected Page startPage(PageInfo info) {
        // Unlike PdfDocument, this does not throw when the document is closed or another page is
        // still open; a bitmap is kept per started page, and writeTo pairs the i-th with the i-th
        // finished page.
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth() * SCALE, info.getPageHeight() * SCALE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmaps.add(bitmap);
        Canvas canvas = new Canvas(bitmap);
        Rect content = info.getContentRect();
        canvas.scale(SCALE, SCALE);
        canvas.clipRect(content);
        canvas.translate(content.left, content.top);
        Page page = ReflectionHelpers.callConstructor(Page.class, from(Canvas.class, canvas), from(PageInfo.class, info));
        ReflectionHelpers.setField(document, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long nativeDocument) {
    }

    @Implementation
    protected void nativeClose(long nativeDocument) {
    }

    /** Objects: 1 catalog, 2 page tree, then per page its page, content stream and image. */
    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws IOException {
        List<PageInfo> pages = document.getPages();
        pdf.reset();
        offsets.clear();
        pdf.write("%PDF-1.4\n".getBytes());
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        object("<</Type/Catalog/Pages 2 0 R>>", null);
        object("<</Type/Pages/Count " + pages.size() + "/Kids[" + kids + "]>>", null);
        for (int i = 0; i < pages.size(); i++) {
            int width = pages.get(i).getPageWidth(), height = pages.get(i).getPageHeight();
            Bitmap bitmap = bitmaps.get(i);
            object("<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + width + " " + height + "]/Contents " + (4 + 3 * i)
                    + " 0 R/Resources<</XObject<</Im " + (5 + 3 * i) + " 0 R>>>>>>", null);
            // The content stream scales the 2x image to the page, so a 200 by 100 page holds a 400
            // by 200 image drawn over 200 by 100 points.
            object("<<", ("q " + width + " 0 0 " + height + " 0 0 cm /Im Do Q").getBytes());
            object("<</Type/XObject/Subtype/Image/Width " + bitmap.getWidth() + "/Height " + bitmap.getHeight()
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/FlateDecode", rgb(bitmap));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<</Size ").append(offsets.size() + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        pdf.write(tail.toString().getBytes());
        pdf.writeTo(out);
    }

    /** A dictionary (open, when a stream follows) as the next object. */
    private void object(String dictionary, byte[] stream) throws IOException {
        offsets.add(pdf.size());
        pdf.write((offsets.size() + " 0 obj\n" + dictionary).getBytes());
        if (stream != null) {
            pdf.write(("/Length " + stream.length + ">>\nstream\n").getBytes());
            pdf.write(stream);
            pdf.write("\nendstream".getBytes());
        }
        pdf.write("\nendobj\n".getBytes());
    }

    private static byte[] rgb(Bitmap bitmap) throws IOException {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (pixels[i] >> 16);
            rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
            rgb[3 * i + 2] = (byte) pixels[i];
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream stream = new DeflaterOutputStream(deflated)) {
            stream.write(rgb);
        }
        return deflated.toByteArray();
    }
}
