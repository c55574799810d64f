/*
 * Identifies a file's FileFormat from a supplied array, first by the end of the file name and then
 * by the first 12 bytes of content shown as hex. detect tries detectByName first. If that finds
 * nothing, it reads the header and returns the first format whose header matches the start of the
 * 24-character hex string and, when it has a suffix, whose suffix matches its end. It returns null
 * when nothing matches or the file cannot be read.
 */
package com.special.picturerecovery.scan;

import android.graphics.BitmapFactory;

import com.special.picturerecovery.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTypeDetector {

    private final static String logTag = StringDecryptor.decrypt("");

    private static final ThreadLocal<BitmapFactory.Options> boundsOptions = new ThreadLocal<BitmapFactory.Options>() {
        @Override
        protected BitmapFactory.Options initialValue() {
            return createOptions();
        }

        protected BitmapFactory.Options createOptions() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            return options;
        }
    };

    private static final String[] knownHeaders = new String[]{StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")};

    public static FileFormat detect(String path, FileFormat[] types) {

        FileFormat result;

        /**
         * 首先根据后缀
         */
        result = detectByName(new File(path), types);
        if (result != null) {
            return result;
        }

        String header;
        try {
            // 根据文件流判断
            header = readHeaderHex(path);
            if (header != null && header.length() > 0) {
                header = header.toUpperCase();
                for (FileFormat type : types) {
                    // The match ignores case on both sides, and array order decides between
                    // candidates. The suffix is tested against the end of the 12-byte window, not
                    // the end of the file.
                    if (header.startsWith(type.getHeader().toUpperCase()) && (!type.hasSuffix() || header.endsWith(type.getSuffix().toUpperCase()))) {
                        return type;
                    }
                }
            }
        } catch (IOException e) {
            // nothing to do.
        }

        return null;
    }

    private static String readHeaderHex(String path) throws IOException {
        byte[] buff = new byte[12];

        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // A single read may fill fewer than 12 bytes; the unfilled bytes stay zero and show up
            // as "00" in the hex.
            is.read(buff, 0, buff.length);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return toHex(buff);
    }

    public static String toHex(byte[] buff) {
        StringBuilder sb = new StringBuilder("");
        // A null or empty array gives null, which detect treats as no header.
        if (buff != null && buff.length > 0) {
            for (int i = 0; i < buff.length; ++i) {
                // Masking with 0xFF maps a negative byte into 0..255, so byte -1 becomes "ff". A
                // single digit is padded, so 10 becomes "0a".
                String temp = Integer.toHexString(0xFF & buff[i]);
                if (temp.length() < 2)
                    sb.append(0);
                sb.append(temp);
            }
            return sb.toString();
        } else
            return null;
    }

    public static FileFormat detectByName(File file, FileFormat[] types) {

        // Directories and missing files give null before any name is checked.
        if (file == null || !file.isFile()) {
            return null;
        }

        String fileName = file.getName().toUpperCase();
        for (FileFormat type : types) {
            // The name is uppercased and compared against a decrypted prefix plus type.name(), so
            // the match depends on how name() is cased.
            if (fileName.endsWith(StringDecryptor.decrypt("") + type.name())) {
                return type;
            }
        }
        return null;
    }
}
