package pure;

/**
 * Callbacks through which a DataSource reports transfer start, progress, finish and failure for a
 * DataSpec.
 */
public interface TransferListener {

    void onTransferStarted(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onTransferProgress(DataSource source, DataSpec dataSpec, boolean isNetwork,
                            int bytesTransferred);

    void onTransferFinished(DataSource source, DataSpec dataSpec, boolean isNetwork);

  void onTransferFailed(DataSource source, DataSpec dataSpec, boolean isNetwork);
}
