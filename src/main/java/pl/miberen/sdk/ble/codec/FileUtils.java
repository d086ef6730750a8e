/*
 * Reads files or streams fully into bytes or text, and extracts a zip archive into the root of
 * Android external storage. All I/O failures come out as unchecked IllegalStateException. The
 * stream readers close the stream they are given, so callers must not reuse it. Zip extraction
 * sends each entry name through a canonical-path check before any file is written.
 */
package pl.miberen.sdk.ble.codec;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private static File resolveZipEntry(File baseDir, ZipEntry zipEntry) throws IOException {
        File destFile = new File(baseDir, zipEntry.getName());

        String canonicalDestinationPath = baseDir.getCanonicalPath();
        String canonicalPath = destFile.getCanonicalPath();

        // Adding the separator makes the check reject a sibling such as "/sdcard2" under base
        // "/sdcard", and also the base directory itself. Names such as "../x" resolve outside the
        // base and throw.
        if (!canonicalPath.startsWith(canonicalDestinationPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
        }
        return destFile;
    }



    /**
     * Reads in 4 KiB chunks until read returns -1. Both streams are closed in finally, and any
     * failure, including a missing file, becomes IllegalStateException.
     */
    public static byte[] readFileBytes(File file) {
        //read
        ByteArrayOutputStream bos = null;
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[4 * 1024];
            bos = new ByteArrayOutputStream();
            inputStream = new FileInputStream(file);
            int readNum;
            while ((readNum = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, readNum);
            }

        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return bos.toByteArray();
    }

    /**
     * Appends "\n" after every line, so "\r\n" endings become "\n" and the result always ends with
     * a newline unless the file is empty.
     */
    public static String readFileText(File file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text.toString();
    }

    /**
     * Same chunked read as readFileBytes, but on a stream owned by the caller, which is closed
     * here whether or not the read succeeds.
     */
    public static byte[] readStreamBytes(InputStream inputStream) {
        ByteArrayOutputStream bos = null;
        try {
            byte[] buffer = new byte[4 * 1024];
            bos = new ByteArrayOutputStream();
            int readNum;
            while ((readNum = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, readNum);
            }

        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return bos.toByteArray();
    }
    public static String readStreamText(InputStream inputStream) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append("\n");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The try-with-resources reader has already closed the stream by this point, because
        // closing the reader closes what it wraps.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return text.toString();
    }

    /**
     * Writes every entry directly under the external storage root and overwrites existing files
     * with the same name. It returns that root directory, not a folder made for the archive.
     */
    public static File unzipToExternalStorage(File file) {
        final File destDir = Environment.getExternalStorageDirectory();
        byte[] buffer = new byte[1024];

        try {
            ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
            ZipEntry zipEntry = zis.getNextEntry();

            while (zipEntry != null) {
                File newFile = resolveZipEntry(destDir, zipEntry);

                FileOutputStream fos = new FileOutputStream(newFile);
                int len;
                // The read of the current entry returns -1 at the end of that entry, which moves
                // the loop on to getNextEntry.
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                zipEntry = zis.getNextEntry();
            }
            zis.closeEntry();
            zis.close();
            return destDir;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
