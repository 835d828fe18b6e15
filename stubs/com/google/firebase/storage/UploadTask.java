// Stand-in for Firebase Storage's UploadTask: a finished upload with the progress steps it went through.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import java.util.List;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final List<TaskSnapshot> progress;

    UploadTask(TaskSnapshot result, Exception exception, List<TaskSnapshot> progress) {
        super(result, exception);
        this.progress = progress;
    }

    /** The listener is told every step the upload went through. */
    public UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        // Replays all recorded steps at once, since the upload already finished in putFile;
        // Firebase's UploadTask reports progress while the upload runs.
        for (TaskSnapshot step : progress) post(() -> listener.onProgress(step));
        return this;
    }

    public static class TaskSnapshot {
        private final Uri session, downloadUrl;
        private final long transferred, total;

        TaskSnapshot(Uri session, long transferred, long total, Uri downloadUrl) {
            this.session = session;
            this.transferred = transferred;
            this.total = total;
            this.downloadUrl = downloadUrl;
        }

        public Uri getUploadSessionUri() {
            return session;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }

        public Uri getDownloadUrl() {
            return downloadUrl;
        }
    }
}
