package codepro;

public interface Factory {
    Object a();
}
