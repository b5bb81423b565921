/*
 * Holds an AES-EAX IV size, made either through AesEaxIvParamsBuilder or by parse, which reads
 * protobuf wire bytes.
 */
package codepro;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * AES-EAX parameters: the IV size in bytes (field 1 of its wire form).
 */
public final class AesEaxIvParams implements ProtoMessage {
    public final int ivSize;

    public AesEaxIvParams(int ivSize) {
        this.ivSize = ivSize;
    }

    public static AesEaxIvParamsBuilder newBuilder() {
        return new AesEaxIvParamsBuilder();
    }

    public static AesEaxIvParams parse(byte[] serialized) throws IOException {
        CodedInputStream input = CodedInputStream.newInstance(serialized);
        int ivSize = 0;
        // readTag returns 0 at the end of input, which ends the loop; other fields are skipped and
        // a missing field 1 leaves ivSize at 0. Example: bytes 08 10 give tag 8, which is field 1,
        // with value 16.
        for (int tag; (tag = input.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) == 1) {
                ivSize = input.readUInt32();
            } else {
                input.skipField(tag);
            }
        }
        return new AesEaxIvParams(ivSize);
    }

    public int getIvSize() {
        return ivSize;
    }
}
