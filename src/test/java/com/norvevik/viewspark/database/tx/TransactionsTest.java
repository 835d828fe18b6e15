/*
 * Runs the database transactions through a TransactionExecutor that points at the charity node and
 * the default storage and keeps each transaction's saved data in a map keyed by transaction id.
 * Media uploads are checked for the stored file, its metadata, the Media written back and the
 * resume sessions kept in that map; post creation is checked for server times; and bundle
 * conversion for a round trip.
 */
package com.norvevik.viewspark.database.tx;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.Post;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static com.norvevik.viewspark.database.DatabaseTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionsTest {

    /**
     * Per-transaction data such as resume sessions under resumeUri; keys join entity id and media
     * id, as in p1m1.
     */
    private final Map<String, Map<String, String>> saved = new HashMap<>();
    private final TransactionExecutor executor = new TransactionExecutor() {
        @Override public DatabaseReference getDatabase() {
            return FirebaseDatabase.getInstance().getReference("charity");
        }

        @Override public StorageReference getStorage() {
            return FirebaseStorage.getInstance().getReference();
        }

        @Override public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        // An id never saved gives null; the first upload in the test starts that way.
        @Override public Map<String, String> loadData(String transactionId) {
            return saved.get(transactionId);
        }

        @Override public void saveData(String transactionId, Map<String, String> data) {
            saved.put(transactionId, data);
        }
    };

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void uploadMediaStoresTheFileAndWritesTheMedia() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[100 * 1024]);
        }
        // The transaction completes with the snapshot of the Media it wrote.
        DataSnapshot snapshot = await(upload(photo, "m1").runTransaction(executor));
        Media media = snapshot.getValue(Media.class);
        assertEquals("image", media.getType());
        assertEquals(".jpg", media.getExtension());
        // uploaded is set once the bytes are stored, while processed stays false.
        assertTrue(media.getUploaded());
        assertFalse(media.getProcessed());
        // mediaUrl is a file URI, so its path leads to the stored copy, whose size must equal the
        // 102400 bytes written.
        assertEquals(100 * 1024, Files.size(new File(Uri.parse(media.getMediaUrl()).getPath()).toPath()));
        assertEquals(media.getMediaUrl(), valueAt("charity/pendingPosts/p1/media/m1/mediaUrl"));
        assertNull("the finished upload forgets its session", saved.get("p1m1"));
        // The metadata holds one header line per entry, each ending in a newline: a cache lifetime
        // and the content type passed to the builder.
        assertEquals("Cache-Control: max-age=360\nContent-Type: image/jpeg\n", metadataOf(media));

        // a resumed upload goes on from its session and gets the same metadata
        File session = new File(RuntimeEnvironment.getApplication().getCacheDir(), "m4.part");
        Files.write(session.toPath(), new byte[10]);
        // A saved resumeUri for p1m4 points the upload at the ten-byte session file.
        saved.put("p1m4", java.util.Collections.singletonMap("resumeUri", Uri.fromFile(session).toString()));
        assertEquals("Cache-Control: max-age=360\nContent-Type: image/jpeg\n",
                metadataOf(await(upload(photo, "m4").runTransaction(executor)).getValue(Media.class)));

        // a saved session that the storage no longer knows is discarded
        saved.put("p1m2", new HashMap<>(java.util.Collections.singletonMap("resumeUri", "file:///gone/session.part")));
        Throwable error = awaitError(upload(photo, "m2").runTransaction(executor));
        assertEquals(StorageException.ERROR_UNKNOWN, ((StorageException) error).getErrorCode());
        assertTrue(saved.get("p1m2").containsKey("resumeUri"));
        // The key stays but maps to null, so the stale session is cleared.
        assertNull(saved.get("p1m2").get("resumeUri"));
    }

    @Test
    public void uploadOfContentNamesTheFileWithTheExtensionOfItsType() {
        // A content URI has no file extension, so the extension must come from its MIME type.
        Uri picked = Uri.parse("content://photos/42");
        // The provider only answers getType; the bytes come from the stream registered with the
        // shadow resolver below.
        ShadowContentResolver.registerProviderInternal("photos", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[10]));
        // Maps image/jpeg back to jpg so the upload can name the stored file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // No contentType is set here, unlike upload(), so the type is read from the resolver.
        Media media = await(UploadMediaTransaction.builder().uri(picked).entityNode("pendingPosts").entityId("p1")
                .mediaId("m5").mediaType("image").build().runTransaction(executor)).getValue(Media.class);
        // The stored file is named by entity id, media id and extension, here p1/m5.jpg.
        assertTrue(media.getMediaUrl(), media.getMediaUrl().endsWith("/p1/m5.jpg"));
        assertEquals(".jpg", media.getExtension());
    }

    @Test
    public void createPostWritesAPendingPostWithServerTimes() {
        Post post = new Post();
        // The id set on the Post is neither used as the key nor stored; the key comes from the
        // constructor.
        post.setId("ignored");
        post.setTitle("Wells dug");
        DataSnapshot snapshot = await(new CreatePostTransaction("p9", post).runTransaction(executor));
        assertEquals("p9", snapshot.getKey());
        Map<?, ?> stored = (Map<?, ?>) valueAt("charity/pendingPosts/p9");
        assertEquals("Wells dug", stored.get("title"));
        // Both timestamps are stored as Longs, so the server placeholders were resolved.
        assertTrue(stored.get("createdOn") instanceof Long);
        assertTrue(stored.get("modifiedOn") instanceof Long);
        assertNull(stored.get("id"));
    }

    @Test
    public void transactionsRoundTripThroughABundle() {
        UploadMediaTransaction upload = upload(new File("/sdcard/clip.mp4"), "m3");
        assertEquals(upload, Transactions.fromBundle(Transactions.toBundle(upload)));
        // A bundle without transaction data gives null.
        assertNull(Transactions.fromBundle(new Bundle()));
        // CreatePostTransaction has no bundle form, so toBundle gives null for it.
        assertNull(Transactions.toBundle(new CreatePostTransaction("p9", new Post())));
    }

    private static String metadataOf(Media media) throws IOException {
        // Reads the file whose path is the stored file's path with .metadata appended.
        return new String(Files.readAllBytes(new File(Uri.parse(media.getMediaUrl()).getPath() + ".metadata").toPath()));
    }

    private static UploadMediaTransaction upload(File file, String mediaId) {
        // Each upload made here targets pendingPosts/p1 with an explicit image/jpeg content type.
        return UploadMediaTransaction.builder().uri(Uri.fromFile(file)).entityNode("pendingPosts").entityId("p1")
                .mediaId(mediaId).mediaType("image").contentType("image/jpeg").build();
    }
}
