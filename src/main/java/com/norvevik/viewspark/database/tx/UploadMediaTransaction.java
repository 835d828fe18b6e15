/*
 * Uploads one media file for a database entity to Firebase Storage and then records it under that
 * entity's media node in the database. runTransaction restores any saved upload session for the
 * key entityId + mediaId and copies the content URI into the cache "uploads" folder when no cached
 * filename was restored. It then builds a deferred upload of that cached copy, which resumes the
 * saved session when a session URI exists. Progress events save the session once and broadcast
 * UPLOAD_PROGRESS intents. On success the saved session and cached file are removed and a database
 * transaction writes a Media value for the entity.
 */
package com.norvevik.viewspark.database.tx;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.norvevik.viewspark.database.DatabaseTransaction;
import com.norvevik.viewspark.database.models.Media;

import rx.Single;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UploadMediaTransaction implements Transaction {

    /**
     * Broadcast action sent on each progress event, with extras entityNode, entityId, mediaId,
     * totalBytes and transferredBytes.
     */
    public static final String UPLOAD_PROGRESS = "upload-progress";
    private Uri uri;
    private String contentType;
    private String entityId;
    private String mediaId;
    private String mediaType;
    /**
     * resumeUri and internalFilename are the resumable session state, loaded with tx.loadData and
     * stored with tx.saveData under the key entityId + mediaId.
     */
    private String resumeUri;
    private String internalFilename;
    String entityNode;

    private String entityFolderForDbName(String dbName) {
        switch (dbName) {
            case "pendingPosts":
                return "posts";
            case "donors":
                return "donors";
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Single<DataSnapshot> runTransaction(TransactionExecutor tx) {
        // A null map means nothing was saved for this key, so both fields keep their current
        // values.
        Map<String, String> map = tx.loadData(entityId + mediaId);
        if (map != null) {
            resumeUri = map.get("resumeUri");
            internalFilename = map.get("internalFilename");
        }
        StorageMetadata metadata = new StorageMetadata.Builder()
                .setCacheControl("max-age=360")
                .setContentType(contentType)
                .build();
        Log.d("UploadMediaTransaction", "Starting the Upload operation within the Transaction. File: " + uri.getEncodedPath());

        ContentResolver cR = tx.getContext().getContentResolver();
        // Example: a content type of image/jpeg gives "jpg", stored as ".jpg"; with no known type,
        // a path ending in "photo.png" falls back to ".png", and a path with no dot gives an empty
        // extension.
        String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(cR.getType(uri));
        if (fileExtension == null || fileExtension.isEmpty()) {
            int lastIndexOfDot = uri.getEncodedPath().lastIndexOf('.');
            if (lastIndexOfDot != -1) {
                fileExtension = uri.getEncodedPath().substring(lastIndexOfDot);
            } else {
                fileExtension = "";
            }
        } else {
            fileExtension = "." + fileExtension;
        }
        final String extension = fileExtension;
        StorageReference mediaFolderRef = tx.getStorage().child(entityFolderForDbName(entityNode)).child(entityId);
        Log.d("UploadMediaTransaction", "Media destination (folder): " + mediaFolderRef.getPath());
        Single<UploadTask.TaskSnapshot> newFileUpload;
        try {
            File internalStorage = new File(tx.getContext().getCacheDir(), "uploads");
            // The cached copy is named entityId + mediaId + extension, for example "e1" + "m2" +
            // ".jpg" gives "e1m2.jpg".
            final File dest = new File(internalStorage, entityId + mediaId + extension);
            if (internalFilename == null) {
                final InputStream source = cR.openInputStream(uri);
                // The folder must exist before FileOutputStream opens dest; try-with-resources
                // then closes both streams even if the copy fails.
                internalStorage.mkdirs();
                try (InputStream in = source; FileOutputStream out = new FileOutputStream(dest)) {
                    copy(in, out);
                }
                internalFilename = dest.getName();
            }
            // Single.create defers the work, so the storage upload starts only when the returned
            // Single is subscribed.
            newFileUpload = Single.<UploadTask.TaskSnapshot>create(emitter -> {
                UploadTask task;
                // With a saved session URI, putFile continues that earlier session to the same
                // object path mediaId + extension instead of starting over.
                if (resumeUri != null) {
                    task = mediaFolderRef.child(mediaId + extension).putFile(
                            Uri.fromFile(dest),
                            metadata, Uri.parse(resumeUri));
                } else {
                    task = mediaFolderRef.child(mediaId + extension).putFile(Uri.fromFile(dest), metadata);
                }
                task.addOnProgressListener(snapshot -> {
                    // Remember the upload session so an interrupted upload can be resumed later
                    Uri uri = snapshot.getUploadSessionUri();
                    // The session is saved only the first time a session URI appears, so later
                    // progress events do not rewrite it.
                    if (resumeUri == null && uri != null) {
                        resumeUri = uri.toString();
                        Map<String, String> uploadSession = new HashMap<>();
                        uploadSession.put("resumeUri", snapshot.getUploadSessionUri().toString());
                        uploadSession.put("internalFilename", internalFilename);
                        tx.saveData(entityId + mediaId, uploadSession);
                    }
                    // Example: 512 of 2048 bytes transferred gives 25.0; the value is only logged,
                    // while the broadcast carries the raw byte counts.
                    float progress = 100.0f * ((float) snapshot.getBytesTransferred() / snapshot.getTotalByteCount());
                    Log.i("upload", "Uploading... " + progress + "%");
                    Intent intent = new Intent(UPLOAD_PROGRESS);
                    intent.putExtra("entityNode", entityNode);
                    intent.putExtra("entityId", entityId);
                    intent.putExtra("mediaId", mediaId);
                    intent.putExtra("totalBytes", snapshot.getTotalByteCount());
                    intent.putExtra("transferredBytes", snapshot.getBytesTransferred());
                    tx.getContext().sendBroadcast(intent);
                });
                // These listeners bridge the task's outcome into the Single, so the first result
                // or error completes it.
                task.addOnSuccessListener(emitter::onSuccess);
                task.addOnFailureListener(emitter::onError);
            }).onErrorResumeNext(thr -> {
                // An unknown storage error discards the saved upload session
                if (thr instanceof StorageException && ((StorageException) thr).getErrorCode() == StorageException.ERROR_UNKNOWN) {
                    // internalFilename is kept, so the next attempt reuses the cached copy without
                    // copying again but starts a fresh upload session; the error is still passed
                    // on.
                    resumeUri = null;
                    Map<String, String> clearedSession = new HashMap<>();
                    clearedSession.put("resumeUri", null);
                    clearedSession.put("internalFilename", internalFilename);
                    tx.saveData(entityId + mediaId, clearedSession);
                }
                return Single.error(thr);
            });
        } catch (IOException e) {
            // Open or copy failures become an error Single, so callers receive them through the
            // same stream as upload errors.
            newFileUpload = Single.error(e);
        }
        return newFileUpload.flatMap(taskSnapshot -> {
            String mediaUrl = taskSnapshot.getDownloadUrl().toString();
            // Saving null under the key clears the stored session, so a later call starts from
            // scratch.
            tx.saveData(entityId + mediaId, null);
            // The cached copy is not needed once the upload has finished
            new File(new File(tx.getContext().getCacheDir(), "uploads"), internalFilename).delete();
            // The mutator replaces the value at entityNode/entityId/media/mediaId with a new Media
            // marked uploaded and not processed, carrying the same extension used for the stored
            // object.
            return DatabaseTransaction
                    .runTransaction(tx.getDatabase()
                                    .child(entityNode)
                                    .child(entityId)
                                    .child("media")
                                    .child(mediaId),
                            mutableData -> {
                                Media media = Media.builder()
                                        .type(mediaType)
                                        .uploaded(true)
                                        .extension(extension)
                                        .mediaUrl(mediaUrl)
                                        .processed(false)
                                        .build();
                                mutableData.setValue(media);
                                return true;
                            });
        });
    }

    /**
     * Copies in 4096-byte chunks until read returns -1; for example, 10000 bytes are written as
     * 4096, 4096 and 1808. Closing the streams is left to the caller.
     */
    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buf = new byte[4096];
        int n;
        while ((n = input.read(buf)) != -1) {
            output.write(buf, 0, n);
        }
        output.flush();
    }
}
