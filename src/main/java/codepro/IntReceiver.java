package codepro;

public interface IntReceiver {
    void K(int value);
}
