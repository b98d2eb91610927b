package com.AltaLor.android.SAAA_APP;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for pdfium's native renderer behind PDFView (its libraries are built for Android only):
 * keeps the bytes a PDF viewer was handed, then fails to render as a broken file would. For tests
 * that open a downloaded PDF: @Config(shadows = ShadowPdfiumCore.class).
 */
@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    public static volatile byte[] opened;

    @Implementation
    protected PdfDocument newDocument(byte[] data, String password) throws IOException {
        opened = data;
        throw new IOException("pdfium: no native renderer on this host");
    }
}
