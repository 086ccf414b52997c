/*
 * Robolectric tests of UtilDevice and UtilUser. One downloads a PDF from the fixture server and
 * compares the bytes saved in Downloads with the source file. The other reads the version through
 * LoginActivity and stores it and reads it back through UtilUser.
 */
package com.pelmelio.emprendedorapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import com.pelmelio.emprendedorapp.util.UtilDevice;
import com.pelmelio.emprendedorapp.util.UtilUser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilDeviceTest {

    @Before
    public void setUp() throws Exception {
        AppFixture.iniciar();
    }

    @Test
    public void downLoadPdfFromURLSavesTheFileInDownloads() throws Exception {
        // Read relative to the working directory; this is the same docs/plan-de-negocios.pdf path
        // the download requests.
        byte[] pdf = Files.readAllBytes(Paths.get("stubs/files/docs/plan-de-negocios.pdf"));
        File guardado = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pdf emprendedor");

        UtilDevice.downLoadPdfFromURL(AppFixture.servidor() + "/docs/plan-de-negocios.pdf");

        // Polls through AppFixture.esperar until the saved file reaches the source's length; the
        // byte comparison then catches content that differs at equal size.
        AppFixture.esperar(() -> guardado.length() == pdf.length);
        assertArrayEquals(pdf, Files.readAllBytes(guardado.toPath()));
    }

    @Test
    public void theVersionIsTheManifestsAndIsKept() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        String version = UtilDevice.getVersionAPP(activity);
        // getVersionAPP must return exactly "1.0"; saving and reading it back then checks that
        // UtilUser keeps the value.
        assertEquals("1.0", version);
        UtilUser.saveVersionApp(activity, version);
        assertEquals("1.0", UtilUser.getVersionApp(activity));
    }
}
