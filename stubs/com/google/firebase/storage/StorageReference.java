// Stand-in for Firebase Storage's StorageReference: a file in the local bucket folder. An upload copies the file
// into "<name>.part" (its resumable session, file: URI), then renames it; the download URL is the stored copy.
// The upload's metadata is stored next to it in "<name>.metadata", one header line per field that is set.
package com.google.firebase.storage;

import android.net.Uri;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(storage, path + "/" + name.replaceAll("^/+|/+$", ""));
    }

    public String getPath() {
        return path.isEmpty() ? "/" : path;
    }

    public UploadTask putFile(Uri file, StorageMetadata metadata) {
        return putFile(file, metadata, null);
    }

    /** Uploads file, going on from the bytes already in existingUploadUri's session when it is given. */
    public UploadTask putFile(Uri file, StorageMetadata metadata, Uri existingUploadUri) {
        // The whole copy runs to its end before putFile returns, unlike Firebase Storage, where
        // the upload runs in the background and its task completes later.
        File source = new File(file.getPath()), dest = new File(storage.folder, path);
        File part = existingUploadUri != null ? new File(existingUploadUri.getPath()) : new File(dest.getPath() + ".part");
        Uri session = Uri.fromFile(part);
        List<UploadTask.TaskSnapshot> progress = new ArrayList<>();
        long total = source.length(), done = existingUploadUri != null ? part.length() : 0;
        try {
            if (!source.isFile()) throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "No file at " + file);
            if (existingUploadUri != null && (!part.isFile() || done > total))
                throw new StorageException(StorageException.ERROR_UNKNOWN, "Upload session " + existingUploadUri + " is gone");
            dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(part, done > 0)) {
                for (long skipped = 0; skipped < done; ) skipped += in.skip(done - skipped);
                progress.add(new UploadTask.TaskSnapshot(session, done, total, null));
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress.add(new UploadTask.TaskSnapshot(session, done, total, null));
                }
            }
            Files.move(part.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(new File(dest.getPath() + ".metadata").toPath(),
                    (metadata != null ? metadata.toHeaders() : "").getBytes(StandardCharsets.UTF_8));
            return new UploadTask(new UploadTask.TaskSnapshot(session, done, total, Uri.fromFile(dest)), null, progress);
        } catch (StorageException e) {
            return new UploadTask(null, e, progress);
        } catch (IOException e) {
            return new UploadTask(null, new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()), progress);
        }
    }
}
