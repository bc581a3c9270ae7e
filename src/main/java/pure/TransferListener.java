package pure;

/**
 * Callbacks through which a DataSource2 reports transfer start, progress, finish and failure for a
 * DataSpec.
 */
public interface TransferListener {

    void onTransferStarted(DataSource2 source, DataSpec dataSpec, boolean isNetwork);

    void onTransferProgress(DataSource2 source, DataSpec dataSpec, boolean isNetwork,
                            int bytesTransferred);

    void onTransferFinished(DataSource2 source, DataSpec dataSpec, boolean isNetwork);

  void onTransferFailed(DataSource2 source, DataSpec dataSpec, boolean isNetwork);
}
