// Stand-in for android-gif-drawable's native GIF decoder, which is built for Android devices only and
// cannot load under Robolectric: a shadow of pl.droidsonroids.gif.GifInfoHandle (named in
// robolectric.properties) that skips loading the native library and opens a GIF by reading the size in
// its header, so that the real GifImageView and GifDrawable run. It decodes no frames.
package pl.droidsonroids.gif;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private static final AtomicLong lastHandle = new AtomicLong();
    private static final Map<Long, int[]> sizes = new ConcurrentHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFileDescriptor(FileDescriptor fileDescriptor, long offset, boolean closeOriginalDescriptor) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        new FileInputStream(fileDescriptor).getChannel().read(header, offset);
        if (header.position() < 10 || header.get(0) != 'G' || header.get(1) != 'I' || header.get(2) != 'F') {
            throw new IOException("not a GIF");
        }
        long handle = lastHandle.incrementAndGet();
        sizes.put(handle, new int[]{header.getShort(6) & 0xffff, header.getShort(8) & 0xffff});
        return handle;
    }

    @Implementation
    protected static int getWidth(long handle) {
        return sizes.get(handle)[0];
    }

    @Implementation
    protected static int getHeight(long handle) {
        return sizes.get(handle)[1];
    }
}
