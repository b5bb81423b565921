/*
 * Pairs a key format message with an int prefix type, both set once.
 */
package codepro;

public final class KeyFormatTemplate {
    public final ProtoMessage format;
    public final int prefixType;

    public KeyFormatTemplate(ProtoMessage format, int prefixType) {
        this.format = format;
        this.prefixType = prefixType;
    }
}
