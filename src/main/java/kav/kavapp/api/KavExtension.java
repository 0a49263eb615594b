package kav.kavapp.api;

/**
 * An extension's entry point, started with the Kav the app hands it.
 */
public interface KavExtension {
    /**
     * Receives the Kav handle. It is declared to throw, so a failed setup reaches the caller.
     */
    void start(Kav kav) throws Exception;
}
