/*
 * Exercises FileUtils' temp files, copy, move, zip and unzip against the Robolectric application's
 * storage. Before each test, setUp registers that application as the SdkContext shared instance.
 * Temp files get distinct names under a TempFiles directory and do not exist until something
 * writes them; tempWith fills one through saveStream. The zip tests round-trip a directory and a
 * single file. They also check that unzip throws IOException and writes nothing for an entry whose
 * name climbs out of the target directory.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.veop.sf_sdk.SdkContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest
{

    private static final byte[] DATA = "hello".getBytes();

    @Before
    public void setUp()
    {
        // Set before every test so each FileUtils call sees the same application context.
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
    }

    private File tempWith(byte[] data)
    {
        File f = FileUtils.newTempFile();
        FileUtils.saveStream(new ByteArrayInputStream(data), f.getPath());
        return f;
    }

    @Test
    public void tempFilesCopyAndMove()
    {
        File a = FileUtils.newTempFile();
        File b = FileUtils.newTempFile();
        assertNotEquals(a, b);
        assertFalse(a.exists());
        assertTrue(a.getParent().endsWith("TempFiles"));

        File src = tempWith(DATA);
        assertTrue(FileUtils.copy(src, a));
        assertArrayEquals(DATA, FileUtils.readBytes(a));
        assertTrue(FileUtils.move(a, b));
        assertFalse(a.exists());
        assertArrayEquals(DATA, FileUtils.readBytes(b));
        // a was moved away, so copying from it must fail and return false rather than throw.
        assertFalse(FileUtils.copy(a, src));
    }

    @Test
    public void zipsAndUnzips() throws IOException
    {
        // nextTempName gives only a path, so the directory tree is created here by hand.
        File dir = new File(FileUtils.nextTempName(), "logs");
        new File(dir, "sub").mkdirs();
        File file = new File(dir, "sub/a.txt");
        FileUtils.copy(tempWith(DATA), file);
        File zip = FileUtils.newTempFile();
        FileUtils.zip(dir, zip);
        try (ZipFile z = new ZipFile(zip)) {
            // Entry names start at the zipped directory's own name, logs, not at its parent.
            assertEquals("logs/sub/a.txt", z.entries().nextElement().getName());
        }

        // Zipping the single file overwrites the same zip. Its one entry has no directory part, so
        // unzip reports an empty root in root[0] and writes a.txt straight under out.
        FileUtils.zip(file, zip);
        String out = FileUtils.nextTempName() + File.separator;
        String[] root = new String[1];
        FileUtils.unzip(zip.getPath(), out, root);
        assertEquals("", root[0]);
        assertArrayEquals(DATA, FileUtils.readBytes(out + "a.txt"));
    }

    @Test
    public void unzipRefusesEntriesOutsideItsDirectory() throws IOException
    {
        File zip = FileUtils.newTempFile();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("../evil.txt"));
            z.write(DATA);
        }
        String out = FileUtils.nextTempName() + File.separator;
        try {
            FileUtils.unzip(zip.getPath(), out, new String[1]);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof IOException);
        }
        // The escaping name would resolve to a sibling of out, which must not have been created.
        assertFalse(new File(out, "../evil.txt").exists());
    }
}
