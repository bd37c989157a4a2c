/*
 * Serializes Java values to JSON through an Android JsonWriter wrapped around the given Writer.
 * encodeValue dispatches on the runtime type: it writes primitives, arrays, collections and
 * string-keyed maps directly and recurses into their elements. Other values go to object or value
 * encoders looked up by class, and those encoders call back into the add methods of this same
 * instance to emit fields or scalars. encodeNamedValue writes a field name before its value and
 * applies the null policy, so map entries and object-valued fields share one path. JsonWriter
 * tracks open objects and arrays, so every begin call must be matched by its end call in nesting
 * order.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import encoders.Encoder;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import json.encoding.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final JsonWriter writer;
    /**
     * Maps a class to the ObjectEncoder that writes that object's fields; encodeValue consults it
     * only after the built-in types.
     */
    public final HashMap objectEncoders;
    /**
     * Maps a class to the ValueEncoder that writes a single scalar; it is checked after
     * objectEncoders, so a class registered in both uses its object encoder.
     */
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, named fields whose value is null are left out entirely rather than written as
     * null.
     */
    public final boolean ignoreNullValues;

    /**
     * Set to true in the constructor and tested by ensureActive before most writes.
     */
    public final boolean active;

    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
        // Delegates to encodeNamedValue so that object-valued fields follow the same null and
        // dispatch rules as map entries.
        encodeNamedValue(field.name, value);
        return this;
    }

    /**
     * Primitive fields bypass encodeValue: the name and the raw value are written directly, so
     * ignoreNullValues never applies to them.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        ensureActive();
        writer.value(str);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    public final JsonValueWriter encodeValue(Object o) throws IOException {
        // The checks run in a fixed order: null, Number, arrays, Collection, Map, registered
        // encoders, then enums. A registered encoder for a List or Map class is therefore never
        // reached.
        if (o == null) {
            writer.nullValue();
            return this;
        }

        if (o instanceof Number) {
            writer.value((Number) o);
            return this;
        }

        // A byte array becomes one Base64 string without line breaks; for example, bytes {1,2,3}
        // are written as "AQID".
        if (o.getClass().isArray()) {
            if (o instanceof byte[]) {
                byte[] bytes = (byte[]) o;
                ensureActive();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            } else {
                // Primitive arrays are written element by element. Number and Object arrays
                // recurse, so each element gets full dispatch, including null.
                writer.beginArray();
                if (o instanceof int[]) {
                    for (int v : (int[]) o) writer.value(v);
                } else if (o instanceof long[]) {
                    for (long v : (long[]) o) { ensureActive(); writer.value(v); }
                } else if (o instanceof double[]) {
                    for (double v : (double[]) o) writer.value(v);
                } else if (o instanceof boolean[]) {
                    for (boolean v : (boolean[]) o) writer.value(v);
                } else if (o instanceof Number[]) {
                    for (Number v : (Number[]) o) encodeValue(v);
                } else {
                    for (Object v : (Object[]) o) encodeValue(v);
                }
                writer.endArray();
                return this;
            }
        }

        if (o instanceof Collection) {
            Collection<?> collection = (Collection<?>) o;
            writer.beginArray();
            for (Object v : collection) encodeValue(v);
            writer.endArray();
            return this;
        }

        // Each map entry becomes a JSON member. The key is cast to String, and a non-String key is
        // reported as an EncodingException that names the key and its class.
        if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            writer.beginObject();
            for (Map.Entry<?, ?> p : map.entrySet()) {
                Object key = p.getKey();
                try {
                    encodeNamedValue((String) key, p.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            writer.endObject();
            return this;
        }

        // Lookup uses the exact runtime class, so a subclass of a registered type is not matched.
        // The encoder writes its fields through the add methods, between beginObject and
        // endObject.
        Encoder objectEncoder = (ObjectEncoder) objectEncoders.get(o.getClass());
        if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(o, this);
            writer.endObject();
            return this;
        }

        // A value encoder writes one scalar itself, with no surrounding braces.
        Encoder valueEncoder = (ValueEncoder) valueEncoders.get(o.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(o, this);
            return this;
        }

        // Anything that is not an enumeration goes to the fallback encoder
        if (!(o instanceof Enum<?>)) {
            // A non-enum value with no registered encoder opens an object and is handed to the
            // fallback encoder, which throws EncodingException unless it handles map entries.
            writer.beginObject();
            fallbackEncoder.encode(o, this);
            throw null;
        }

        // Special handling of enumerations
        if (o instanceof NumberedEnum) {
            int enumValue = ((NumberedEnum) o).getNumber();
            ensureActive();
            writer.value(enumValue);
            return this;
        }
        String enumValue = ((Enum<?>) o).name();
        ensureActive();
        writer.value(enumValue);
        return this;
    }

    /** Internal function to help with name-value adding */
    public final JsonValueWriter encodeNamedValue(String name, Object value) throws IOException {
        // With ignoreNullValues, a null value drops both the name and the value, so field "a" set
        // to null writes nothing; otherwise it writes "a": null. The name always goes before the
        // value because JsonWriter pairs each name with the next value.
        if (ignoreNullValues) {
            if (value == null) {
                return this;
            }
            ensureActive();
            writer.name(name);
            encodeValue(value);
            return this;
        }

        ensureActive();
        writer.name(name);
        if (value == null) {
            writer.nullValue();
            return this;
        }
        return encodeValue(value);
    }

    /**
     * Throws IllegalStateException once the active flag is false; it is called before most name
     * and value writes.
     */
    public final void ensureActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
