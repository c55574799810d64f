/*
 * Wraps a File as a list item of view type 5 and span 1, with public status flags and a label.
 * Records order by the file's last-modified time. Comparison falls back to the superclass when the
 * other item is not a FileRecord or either file is null. Equality compares absolute paths, and the
 * name and path accessors return an empty string for a null file.
 */
package com.special.picturerecovery.model;

import android.content.Context;

import com.special.picturerecovery.StringDecryptor;
import com.special.utils.DisplayUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;

public class FileRecord extends ScanItem implements Serializable {
    private File file;

    public boolean deleted;
    public boolean hidden;
    public boolean recovered;
    public boolean checked;
    public boolean selected;
    public String label;

    public FileRecord(File file) {
        super();
        this.label = "";
        this.viewType = 5;
        this.spanSize = 1;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int compareTo(Object another) {
        // The cast means an argument that is not a FileType throws ClassCastException.
        return compareByDate((FileType)another);
    }

    @Override
    public int compareByDate(FileType another) {

        if (another instanceof FileRecord && file != null && ((FileRecord) another).file != null) {
            // The long difference is reduced to its sign rather than cast to int, so timestamps
            // far apart keep the right sign; 5000 against 3000 gives 1.
            long result = file.lastModified() - ((FileRecord) another).file.lastModified();
            return result == 0 ? 0 : (result > 0 ? 1 : -1);
        }
        return super.compareByDate(another);
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof FileRecord) {
            // Both records must hold a non-null file, otherwise getAbsolutePath throws
            // NullPointerException.
            return (((FileRecord) obj).file.getAbsolutePath().equals(this.file.getAbsolutePath()));
        } else {
            return false;
        }
    }

    public String getName() {
        return file != null ? file.getName() : "";
    }

    @Override
    public int getIconSize(Context context) {
        return DisplayUtils.dpToPx(context, 11.0F);
    }

    public String getPath() {
        return file == null ? "" : file.getAbsolutePath();
    }

    public String getDateLabel() {
        try {
            // Builds a decrypted prefix followed by Date.toString of the modification time; any
            // exception, such as a null file, is printed and gives an empty label.
            return StringDecryptor.decrypt("") + new Date(file.lastModified()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
