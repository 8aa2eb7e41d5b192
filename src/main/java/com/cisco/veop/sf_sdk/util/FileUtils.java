/*
 * Static file helpers: unique temp file names under the SDK cache path, recursive deletion, copy
 * and move, whole-file reads, stream-to-file saves with a byte limit, and zip and gzip packing and
 * unpacking. Most methods that do I/O keep the first exception, close their streams in finally,
 * then rethrow it unchanged through sneakyThrow, so callers get checked IOExceptions without a
 * throws clause. copy is the exception to this: it logs the error and returns false. Some helpers
 * build on others: move uses copy, copyAsset uses saveStream, and gzip uses writeTo. The temp-name
 * state is static and is only touched under the class lock.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.res.AssetManager;

import com.cisco.veop.sf_sdk.SdkContext;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Names join the clock time and a counter that only grows, so two calls in the same
     * millisecond still differ. For example, time 5000 and counter 3 give TempFiles/5000_3 under
     * the cache path, and the counter then becomes 4. ensureTempDir runs first so the directory
     * exists before the caller creates the file.
     */
    public static synchronized String nextTempName() {
        ensureTempDir();
        long now = ClockService.getInstance().getCurrentTime();
        return tempDir + now + "_" + tempCounter++;
    }
    
    /**
     * Only builds the File object; nothing exists on disk until the caller writes to it.
     */
    public static synchronized File newTempFile() {
        return new File(nextTempName());
    }
    
    /**
     * Both fields are reached only through nextTempName, which holds the class lock. tempDir stays
     * null until the first temp name is requested, and it always ends with a separator so names
     * can be appended to it directly.
     */
    private static String  tempDir;
    private static long    tempCounter;
    
    private static void ensureTempDir() {
        if (tempDir == null) {
            tempDir = SdkContext.getSharedInstance().getVeopCachePath()+File.separator+"TempFiles"+File.separator;
            // remove files left in the temp dir from a previous run
            FileUtils.delete(tempDir);
            // create the new temp dir
            new File(tempDir).mkdirs();
        }
        else {
            // ensure the temp dir exists
            File dir = new File(tempDir);
            // On later calls a directory removed while the process runs is recreated, but its
            // contents are not cleared again.
            if (!dir.exists()) dir.mkdirs();
        }
    }
    
    public static void delete(String pathName) {
        delete(new File(pathName));
    }
    
    public static void delete(File src) {
        deleteRecursively(src);
    }
    
    // deletes the files below a directory; the directories themselves are kept
    private static void deleteRecursively(File f) {
        // A path that does not exist is ignored.
        if (f.exists()) {
            if (f.isDirectory()) {
                for (File child: f.listFiles()) {
                    deleteRecursively(child);
                }
            }
            else {
                f.delete();
            }
        }
    }
    
    public static boolean rename(String srcPathName, String dstPathName) {
        return rename(new File(srcPathName), new File(dstPathName));
    }
    
    /**
     * Returns renameTo's result directly; unlike move, it never falls back to copying.
     */
    public static boolean rename(File src, File dst) {
        return src.renameTo(dst);
    }
    
    public static boolean move(String srcPathName, String dstPathName) {
        return move(new File(srcPathName), new File(dstPathName));
    }
    
    /**
     * The source is deleted only after the copy succeeds in full, so a failed move leaves the
     * source where it was.
     */
    public static boolean move(File src, File dst) {
        if (copy(src, dst)) {
            src.delete();
            return true;
        }
        else {
            return false;
        }
    }
    
    public static boolean copy(String srcPathName, String dstPathName) {
        return copy(new File(srcPathName), new File(dstPathName));
    }

    public static boolean copy(File src, File dst) {
        boolean success = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            if (dst.exists()) dst.delete();
            inputStream = new BufferedInputStream(new FileInputStream(src));
            outputStream = new BufferedOutputStream(new FileOutputStream(dst));

            // transfer bytes from in to out
            byte[] buf = new byte[2048];
            int    offset = 0;
            while ((offset = inputStream.read(buf, 0, buf.length)) > 0) {
                outputStream.write(buf, 0, offset);
            }
            
            // Set only after every byte has reached the buffered stream; it can still fall back to
            // false below if closing fails.
            success = true;
        }
        catch (Exception e) {
            // Errors are logged, not thrown, so callers learn of them only from the false return.
            Logger.error(TAG,"failed to copy file: error: "+ExceptionFormatter.format(e));
        }
        finally {
            try { 
                if (inputStream != null)  inputStream.close();  
            } catch (Exception ignored) {}
            try { 
                // Closing the buffered output flushes its last bytes to the file, so a failure
                // here may leave the copy incomplete and the result becomes false. A failure
                // closing the input is ignored, because the data was already written.
                if (outputStream != null) outputStream.close(); 
            } catch (Exception e) { success = false; }
        }
        
        return success;
    }

    /**
     * Streams the asset to the destination through saveStream with no size limit. Any failure,
     * including a missing asset, is rethrown after the stream is closed.
     */
    public static void copyAsset(AssetManager assets, String assetPathname, String dstPathName) {
        Exception ex = null;
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(assets.open(assetPathname));
            saveStream(inputStream, dstPathName);
            inputStream.close();
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if (inputStream != null) {
                try { inputStream.close(); } catch (Exception ignored) {}
            }
        }
        
        // if we had an error, throw an exception ...
        if (ex != null) {
            throw sneakyThrow(ex);
        }
    }

    public static byte[] readBytes(String filePath) {
        return readBytes(new File(filePath));
    }

    /**
     * Reads in 1 KB chunks into a growing in-memory buffer, so the whole file must fit in memory.
     * A missing or unreadable file surfaces as the original IOException.
     */
    public static byte[] readBytes(File file) {
        byte[] buf = new byte[1024];
        byte[] data = null;
        InputStream inputStream = null;
        ByteArrayOutputStream out = null;
        Exception ex = null;
        try {
            // read file into byte array ...
            out = new ByteArrayOutputStream();
            inputStream = new FileInputStream(file);
            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, bytesRead);
            }
            out.flush();
            data = out.toByteArray();
        }
        catch (Exception e) {
            // save the exception to throw later ...
            ex = e;
        }
        finally {
            if (inputStream != null) try { inputStream.close(); } catch (Exception ignored) {}
            if (out != null) try { out.close(); } catch (Exception ignored) {}
        }
        
        // if we had an error, throw an exception ...
        if (ex != null) {
            throw sneakyThrow(ex);
        }
        else {
            return data;
        }
    }

    public static int writeTo(String filePath, OutputStream out) {
        return writeTo(new File(filePath), out);
    }

    /**
     * Copies the file into a stream the caller owns: out is flushed but never closed here. It
     * returns the byte count; a 2500-byte file is read as 1024, 1024 and 452 bytes and gives 2500.
     * Only IOException is kept for rethrow; other exceptions pass straight out after finally
     * closes the file.
     */
    public static int writeTo(File file, OutputStream out) {
        byte[] buf = new byte[1024];
        InputStream inputStream = null;
        Exception ex = null;
        int bytesRead = 0;
        try {
            // copy the file into the output stream ...
            inputStream = new FileInputStream(file);
            int n = 0;
            while ((n = inputStream.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, n);
                bytesRead += n;
            }
            out.flush();
        }
        catch (IOException e) {
            // save the exception to throw later ...
            ex = e;
        }
        finally {
            if (inputStream != null) try { inputStream.close(); } catch (Exception ignored) {}
        }
        
        // if we had an error, throw an exception ...
        if (ex != null) {
            throw sneakyThrow(ex);
        }
        else {
            return bytesRead;
        }
    }

    /**
     * The caller keeps ownership of inputStream: it is read until it ends but is not closed here.
     */
    public static int saveStream(InputStream inputStream, String dstPathName) {
        return saveStreamWithLimit(inputStream, dstPathName, Integer.MAX_VALUE);
    }

    public static int saveStreamWithLimit(InputStream inputStream, String dstPathName, int maxSize) {
        int bytesRead = 0;
        OutputStream outputStream = null;
        Exception ex = null;
        byte[] buf = new byte[1024];
        try { 
            File dstFile = new File(dstPathName);
            // FileOutputStream truncates an existing file, so earlier content is replaced.
            outputStream = new FileOutputStream(dstFile);
            // transfer bytes from in to out
            int offset = 0;
            // Each read asks only for the bytes still allowed, so the file never grows past
            // maxSize. With maxSize 2500 the requests are 1024, 1024 and 452; then a zero-length
            // request returns 0 and ends the loop, leaving any further input unread. Math.max
            // keeps the requested length from going negative.
            while ((offset = inputStream.read(buf, 0, Math.max(0, Math.min(buf.length, maxSize - bytesRead)))) > 0) {
                outputStream.write(buf, 0, offset);
                bytesRead += offset;
            }
            outputStream.flush();
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if (outputStream != null) {
                try { outputStream.close(); } catch (Exception ignored) {}
            }
        }
        
        // if we had an error, throw an exception ...
        if (ex != null) {
            throw sneakyThrow(ex);
        }
        else {
            return bytesRead;
        }
    }

    /**
     * Extracts every entry under unpackDir. rootName[0] receives the first entry's name if that
     * entry is a directory, or an empty string otherwise, so rootName needs at least one slot.
     * Entry names are joined to unpackDir by plain concatenation, so unpackDir must end with a
     * separator. Without one, /x/out plus a.txt gives /x/outa.txt, which fails the path check
     * below.
     */
    public static void unzip(String zipPackage, String unpackDir, String[] rootName) {
        File destDir = new File(unpackDir);
        if (!destDir.exists()) destDir.mkdirs();
        // maximum buffer size
        byte[] buf = new byte[1024];
        ZipFile zip = null;
        String packageRoot = null;
        OutputStream out = null;
        InputStream in = null;
        Exception ex = null;
        try {
            // open the zip package
            zip = new ZipFile(zipPackage);
            String destPath = destDir.getCanonicalPath();
            // check each entry in the zip package for a root name
            Enumeration<? extends ZipEntry> e = zip.entries();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                
                // create a file for the extracted package entry
                File entryFile = new File(unpackDir + entry.getName());
                
                // reject entries that would be written outside the unpack directory
                String entryPath = entryFile.getCanonicalPath();
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new IOException("zip entry outside of unpack directory: " + entry.getName());
                }
                
                // if we have not yet found the root name yet then
                // check to see if this entry is the root directory entry ...
                if (packageRoot == null) {
                    // Only the first entry sets packageRoot; later entries never change it.
                    if (entry.isDirectory()) {
                        packageRoot = entry.getName();
                    }
                    else {
                        packageRoot = "";
                    }
                }
                // File entries are written directly and no parent folders are created for them.
                // Each file's folder must therefore be the unpack directory or come from an
                // earlier directory entry.
                if (!entry.isDirectory()) {
                    // open an output stream for the entry file
                    out = new BufferedOutputStream(new FileOutputStream(entryFile));
                    // open an input stream for the package entry
                    in = new BufferedInputStream(zip.getInputStream(entry));
                    // transfer bytes from the zip stream to the file stream
                    int offset = 0;
                    while ((offset = in.read(buf, 0, buf.length)) > 0) {
                        out.write(buf, 0, offset);
                    }
                    // Streams are closed and set to null after each entry, so the finally block
                    // only closes what a failure left open.
                    in.close();
                    in = null;
                    out.close();
                    out = null;
                }
                else {
                    if (!entryFile.exists()) {
                        entryFile.mkdirs();
                    }
                }
            }
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if (in != null) try { in.close(); } catch (Exception ignored) {}
            if (zip != null) try { zip.close(); } catch (Exception ignored) {}
            if (out != null) try { out.close(); } catch (Exception ignored) {}
        }
        if (ex != null) {
            throw sneakyThrow(ex);
        }
        // Filled only on success, since any failure is rethrown before this line.
        rootName[0] = packageRoot;
    }
    
    public static void gzip(String sourcePath, String gzipPackage) {
        gzip(new File(sourcePath), new File(gzipPackage));
    }
    
    /**
     * Any old archive is deleted first. Closing the GZIPOutputStream writes the gzip trailer, so a
     * close failure counts as an error. On any error the partial output is removed and the first
     * exception is rethrown.
     */
    public static void gzip(File in, File out) {
        out.delete();
        OutputStream gzipStream = null;
        Exception ex = null;
        try {
            // create an output stream for the gzipped file
            gzipStream = new GZIPOutputStream(new FileOutputStream(out));
            // write the source file into the gzip stream
            writeTo(in, gzipStream);
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if (gzipStream != null) try { gzipStream.close(); } catch (Exception e) { if (ex == null) ex = e; }
        }
        if (ex != null) {
            out.delete();
            throw sneakyThrow(ex);
        }
    }
    
    public static void zip(String sourcePath, String zipFile) {
        zip(new File(sourcePath), new File(zipFile));
    }
    
    /**
     * A plain file becomes one entry named after the file alone. A directory is walked by
     * addToZip, with entry names taken relative to its parent, so they start with the directory's
     * own name. Empty directories add no entries, because only files are written.
     */
    public static void zip(File srcFile, File dstFile) {
        dstFile.delete();
        byte[] buf = new byte[2048];
        ZipOutputStream zipStream = null;
        InputStream in = null;
        Exception ex = null;
        try {
            // create an output stream for the zip package
            zipStream = new ZipOutputStream(new FileOutputStream(dstFile));
            if (!srcFile.isDirectory()) {
                in = new FileInputStream(srcFile);
                // add the file to the zip package ...
                zipStream.putNextEntry(new ZipEntry(srcFile.getName()));
                // write the file into the zip stream
                int offset = 0;
                while ((offset = in.read(buf, 0, buf.length)) > 0) {
                    zipStream.write(buf, 0, offset);
                }
            }
            else {
                // Example: for /data/logs the prefix /data/ has length 6, so /data/logs/a.txt is
                // stored as logs/a.txt.
                int pathStart = srcFile.getAbsolutePath().length() - srcFile.getName().length();
                addToZip(zipStream, srcFile, pathStart, buf);
            }
        }
        catch (Exception e) {
            ex = e;
        }
        finally {
            if (in != null) try { in.close(); } catch (Exception ignored) {}
            // Closing the zip stream writes the archive's central directory, so a failure here is
            // treated like a failed write.
            if (zipStream != null) try { zipStream.close(); } catch (Exception e) { if (ex == null) ex = e; }
        }
        if (ex != null) {
            dstFile.delete();
            throw sneakyThrow(ex);
        }
    }
    
    /**
     * Walks depth first and reuses the caller's buffer. The first file that fails stops the walk,
     * and its exception goes up to zip, which deletes the partial archive.
     */
    private static void addToZip(ZipOutputStream zipStream, File sourceDir, int pathStart, byte[] buf) {
        for (File file: sourceDir.listFiles()) {
            if (file.isDirectory()) {
                addToZip(zipStream, file, pathStart, buf);
            }
            else {
                Exception ex = null;
                InputStream in = null;
                try {
                    // create an input stream for the file
                    in = new FileInputStream(file);
                    // add the file to the zip package ...
                    String zipEntryName = file.getAbsolutePath().substring(pathStart);
                    zipStream.putNextEntry(new ZipEntry(zipEntryName));
                    // write the file into the zip stream
                    int offset = 0;
                    while ((offset = in.read(buf, 0, buf.length)) > 0) {
                        zipStream.write(buf, 0, offset);
                    }
                }
                catch (Exception e) {
                    ex = e;
                }
                finally {
                    if (in != null) try { in.close(); } catch (Exception ignored) {}
                }
                if (ex != null) {
                    throw sneakyThrow(ex);
                }
            }
        }
    }
    
    // rethrows a checked exception without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails at run time. Callers write throw
        // sneakyThrow(ex) only to satisfy the compiler, since this method never returns normally.
        throw (T) thrown;
    }
    
    private static final String TAG = "FileUtils";

}
