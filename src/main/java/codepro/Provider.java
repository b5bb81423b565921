package codepro;

public interface Provider {
    Object a();
}
