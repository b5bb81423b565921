package codepro;

/**
 * A key or key format read from its serialized form.
 */
public interface ProtoMessage {
}
