/*
 * Reads an AES-EAX key out of protobuf wire bytes with parseFrom, handing the nested parameters to
 * AesEaxIvParams.parse, and keeps the result in fields that the getters return.
 */
package codepro;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * An AES-EAX key: version (field 1), parameters (field 2) and key bytes (field 3) in its wire form.
 */
public final class AesEaxKeyProto implements ProtoMessage {
    public final int version;
    public final AesEaxIvParams params;
    public final ByteString keyValue;

    public AesEaxKeyProto(int version, AesEaxIvParams params, ByteString keyValue) {
        this.version = version;
        this.params = params;
        this.keyValue = keyValue;
    }

    /** Parses a serialized key; malformed bytes throw IllegalArgumentException. */
    public static AesEaxKeyProto parseFrom(ByteString serialized, ExtensionRegistryLite registry) {
        try {
            CodedInputStream input = serialized.newCodedInput();
            int version = 0;
            // Absent fields keep these defaults: version 0, IV size 0 and an empty key, so empty
            // input gives a key with all three at their defaults.
            AesEaxIvParams params = new AesEaxIvParams(0);
            byte[] key = new byte[0];
            for (int tag; (tag = input.readTag()) != 0; ) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        version = input.readUInt32();
                        break;
                    case 2:
                        // The parameters come as a length-delimited block that is parsed as a
                        // message of its own; an IOException in it ends up in the same catch.
                        params = AesEaxIvParams.parse(input.readByteArray());
                        break;
                    case 3:
                        key = input.readByteArray();
                        break;
                    default:
                        input.skipField(tag);
                }
            }
            // copyFrom copies the array into an immutable ByteString; if a field appears twice,
            // the last value read is kept.
            return new AesEaxKeyProto(version, params, ByteString.copyFrom(key));
        } catch (IOException e) {
            throw new IllegalArgumentException("malformed AES-EAX key", e);
        }
    }

    public int getVersion() {
        return version;
    }

    public ByteString getKeyValue() {
        return keyValue;
    }

    public AesEaxIvParams getParams() {
        return params;
    }
}
