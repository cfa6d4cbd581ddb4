package messaging;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A compact binary encoding: a type byte, then the value. It knows null, Boolean, Integer, Long,
 * Double, String, byte[], List and Map; any other value is refused.
 */
public class PigeonMessageCodec implements MessageCodec {
    @Override
    public final ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // No outer length prefix; decoding relies on each value's own type byte and length fields.
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public final Object decodeMessage(ByteBuffer message) {
        // A null buffer decodes to null; an empty one throws on the first read.
        return message == null ? null : readValue(message);
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            // Type bytes: 0 null, 1 true, 2 false, 3 int, 4 long, 5 double, 6 string, 7 bytes, 8
            // list, 9 map.
            out.writeByte(0);
        } else if (value instanceof Boolean) {
            // Booleans carry no payload; the type byte is the value.
            out.writeByte((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.writeByte(3);
            // DataOutputStream writes big-endian, which is ByteBuffer's default order when reading
            // back.
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(4);
            out.writeLong((Long) value);
        } else if (value instanceof Double) {
            out.writeByte(5);
            out.writeDouble((Double) value);
        } else if (value instanceof String) {
            // Prefixed with the UTF-8 byte count, not the char count: "é" is 1 char but 2 bytes.
            writeBytes(out, 6, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writeBytes(out, 7, (byte[]) value);
        } else if (value instanceof List) {
            out.writeByte(8);
            // The size goes first so the reader knows how many items follow; each item has its own
            // type byte.
            out.writeInt(((List<?>) value).size());
            for (Object item : (List<?>) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.writeByte(9);
            out.writeInt(((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Other types, such as Float or Short, are refused rather than widened.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeBytes(DataOutputStream out, int type, byte[] bytes) throws IOException {
        out.writeByte(type);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static Object readValue(ByteBuffer in) {
        // Read as a signed byte; a negative type or one above 9 counts as corruption.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
            case 2:
                return type == 1;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 5:
                return in.getDouble();
            case 6:
            case 7: {
                // The length comes from the message; a negative one throws
                // NegativeArraySizeException, a too-large one BufferUnderflowException.
                byte[] bytes = new byte[in.getInt()];
                in.get(bytes);
                return type == 6 ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case 8: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 9: {
                int size = in.getInt();
                // A repeated key keeps the later value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // The key is read before the value because Java evaluates arguments left to
                    // right.
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }
}
