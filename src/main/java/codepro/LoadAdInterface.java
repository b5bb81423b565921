package codepro;

/**
 * Shows and clears the loading state while an ad loads.
 */
public interface LoadAdInterface {
    void showLoading();

    /**
     * AdLoadingDialog lets this run even when nothing is showing.
     */
    void hideLoading();
}
