/*
 * Encodes a Map.Entry as a JSON object with key and value fields, or rejects the input, depending
 * on the kind chosen at construction.
 */
package json.encoding;

import com.google.firebase.encoders.EncodingException;

import descriptors.EntryDescriptors;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {

    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object entry, final Object context) throws IOException {
        // Kind 1 treats the input as a Map.Entry and writes its key and then its value through the
        // context's object add. Any other kind throws EncodingException naming the input's
        // canonical class.
        switch (this.kind) {
            default:
                throw new EncodingException("Couldn't find encoder for type " + entry.getClass().getCanonicalName());
            case 1:
                final Map.Entry<?, ?> obj = (Map.Entry<?, ?>) entry;
                final ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
                encoderContext.add(EntryDescriptors.KEY, obj.getKey());
                encoderContext.add(EntryDescriptors.VALUE, obj.getValue());
                return;
        }
    }
}
