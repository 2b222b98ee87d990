// Stand-in for what the host, Robolectric's legacy graphics on SDK 35, lacks: ImageDecoder's create
// from a file descriptor. src/test/resources/robolectric.properties lists it beside the engine's shadows.
package ccengine;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's legacy ImageDecoder has no form of nCreate from a file descriptor that SDK 31 and
 * later call (ImageView.setImageURI of a file or content URI reaches it), so it returns no decoder;
 * this reads the descriptor as a stream, which that decoder takes.
 */
@Implements(ImageDecoder.class)
public class FdImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
