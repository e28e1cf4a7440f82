// Stand-in for libvlc's org.videolan.libvlc.LibVLC: the native library cannot load here; it is the
// handle that Media items are made with.
package org.videolan.libvlc;

public class LibVLC {
}
