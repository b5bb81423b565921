package codepro;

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
  public int f() {
    return 3;
  }

  @Override
  public ProtoMessage parseKey(wb6 wb) {
    return AesEaxKeyProto.K(wb, ExtensionRegistryLite.a());
  }

  @Override
  public void validateKey(ProtoMessage se) throws GeneralSecurityException {
    AesEaxKeyProto keyProto = (AesEaxKeyProto) se;
    // The second argument is the highest key version accepted, so only version 0 keys pass.
    KeyValidators.b(keyProto.H(), 0);
    KeyValidators.a(keyProto.M().o());
    // Check IV Size.
    int ivsize = keyProto.L().H();
    // Only 12-byte and 16-byte IVs are accepted; any other size, zero included, rejects the whole
    // key.
    if (ivsize != 12 && ivsize != 16) {
      throw new GeneralSecurityException(
          "invalid IV size; acceptable values have 12 or 16 bytes");
    }
  }

  @Override
  public KeyFactory a() {
    return new AesEaxKeyFactory(this, AesEaxKeyFormat.class);
  }

  // The IV size of the produced format is always 16; the second argument is not used.
  public static KeyFormatTemplate k(int keySize, int ignoredSize, int prefixType) {
    // With a 16-byte key size, the template holds a 16-byte key and a 16-byte IV, plus the given
    // prefix type.
    AesEaxKeyFormatBuilder builder = AesEaxKeyFormat.I();
    builder.v(keySize);
    AesEaxIvParamsBuilder paramsBuilder = AesEaxIvParams.I();
    paramsBuilder.v(16);
    builder.w((AesEaxIvParams) paramsBuilder.s());
    AesEaxKeyFormat format = (AesEaxKeyFormat) builder.s();
    return new KeyFormatTemplate(format, prefixType);
  }
}
