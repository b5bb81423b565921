/*
 * Manages AES-EAX keys. It gives the key type URL, parses serialized AesEaxKeyProto bytes, checks
 * a parsed key, and supplies an AesEaxKeyFactory that builds new keys from an AesEaxKeyFormat. The
 * superclass receives the proto class and an AesEaxPrimitiveFactory that yields Aead primitives.
 * createKeyFormat builds the format template that factory consumes.
 */
package codepro;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import java.security.GeneralSecurityException;

public final class AesEaxKeyManager extends KeyTypeManager {
  public AesEaxKeyManager() {
    super(
      AesEaxKeyProto.class,
      new AesEaxPrimitiveFactory(Aead.class));
  }

  @Override
  public String getKeyType() {
    return "type.googleapis.com/google.crypto.tink.AesEaxKey";
  }

  @Override
  public int keyMaterialType() {
    return 3;
  }

  @Override
  public ProtoMessage parseKey(ByteString byteString) {
    // Parses with an empty extension registry, so any protobuf extensions in the bytes are not
    // recognised as extensions.
    return AesEaxKeyProto.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
  }

  @Override
  public void validateKey(ProtoMessage key) throws GeneralSecurityException {
    AesEaxKeyProto keyProto = (AesEaxKeyProto) key;
    KeyValidators.validateVersion(keyProto.getVersion(), 0);
    KeyValidators.validateAesKeySize(keyProto.getKeyValue().size());
    // Check IV Size.
    int ivsize = keyProto.getParams().getIvSize();
    // Only 12- or 16-byte IVs pass. For example, a key whose version and key length were accepted
    // above but whose IV size is 8 throws here.
    if (ivsize != 12 && ivsize != 16) {
      throw new GeneralSecurityException(
          "invalid IV size; acceptable values have 12 or 16 bytes");
    }
  }

  @Override
  public KeyFactory keyFactory() {
    return new AesEaxKeyFactory(this, AesEaxKeyFormat.class);
  }

  // The IV size of the produced format is always 16; the second argument is not used.
  public static KeyFormatTemplate createKeyFormat(int keySize, int ignoredSize, int prefixType) {
    AesEaxKeyFormatBuilder builder = AesEaxKeyFormat.newBuilder();
    builder.setKeySize(keySize);
    AesEaxIvParamsBuilder paramsBuilder = AesEaxIvParams.newBuilder();
    paramsBuilder.setIvSize(16);
    builder.setParams(paramsBuilder.build());
    AesEaxKeyFormat format = builder.build();
    return new KeyFormatTemplate(format, prefixType);
  }
}
