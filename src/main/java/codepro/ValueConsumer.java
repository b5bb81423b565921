package codepro;

public interface ValueConsumer {
    void a(Object obj);
}
