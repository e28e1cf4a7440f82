// Stand-in for libvlc's org.videolan.libvlc.util.AndroidUtil: the file to uri helper.
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public class AndroidUtil {
    public static Uri FileToUri(File file) {
        return Uri.fromFile(file);
    }
}
