/*
 * Writes a single scalar through a ValueEncoderContext. Kind 0 writes the value as a String, and
 * any other kind unwraps it as a Boolean; a value of the other type throws ClassCastException.
 */
package json.encoding;

import json.encoding.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringBooleanEncoder implements ValueEncoder {
    public final int kind;

    public StringBooleanEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        switch (kind) {
            default:
                ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
                return;
            case 0:
                ((ValueEncoderContext) context).add((String) value);
                return;
        }
    }
}
