package wendu.dsbridge;

/**
 * Stand-in for DSBridge-Android (wendu.dsbridge, not served by the registry): how a native method
 * called from the page's script hands back its result (or progress) to that script.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
