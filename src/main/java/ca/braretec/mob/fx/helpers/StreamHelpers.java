package ca.braretec.mob.fx.helpers;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamHelpers {

    /**
     * Copy an InputStream to another stream
     * @param stream InputStream to make a copy of
     * @return Copied stream
     * @throws IOException
     */
    public static InputStream copyStream(final InputStream stream) throws IOException {
        final BufferedInputStream input = new BufferedInputStream(stream);
        final byte[] buffer = new byte[8192];
        int size;
        final ByteArrayOutputStream temp = new ByteArrayOutputStream();
        // read returns -1 at end of stream, and the whole content is held in memory.
        try {
            while ((size = input.read(buffer)) > 0) {
                temp.write(buffer, 0, size);
            }
        } finally {
            // Closing the buffered wrapper also closes the caller's stream, even when a read fails.
            input.close();
        }
        return new ByteArrayInputStream(temp.toByteArray());
    }

}
