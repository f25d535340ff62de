package loader;

import androidx.annotation.NonNull;

/**
 * Loads one piece of data for a FetchRequest and hands it to a Callback.
 */
public interface DataFetcher<T> {
    @NonNull
    Class<T> getDataClass();

    void cleanup();

    DataFetcher<T> setTimeout(int timeoutMs);

    void cancel();

    void loadData(@NonNull Callback<? super T> callback);

    DataFetcher<T> setRequest(FetchRequest request);

    interface Callback<T> {
        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }
}
