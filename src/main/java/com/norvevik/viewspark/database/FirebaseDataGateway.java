/*
 * Wraps a Firebase Realtime Database tree in RxJava Singles and Observables covering
 * configuration, notification settings, likes, posts, an inbox feed, comments, donor profiles,
 * push tokens and donations, reading the signed-in user from FirebaseAuth on each call. The
 * constructor starts a listener on the connection flag and registers a broadcast receiver that
 * turns upload-progress intents into UploadProgress events for the subscriber list, saving them to
 * files through persistProgress. Reads map snapshots to models through parseSnapshot, which copies
 * the snapshot key into the model id. Writes go through taskToObservable or
 * DatabaseTransaction.runTransaction. The inbox feed chains observeInboxQuery, mergeInboxSources,
 * observeChildEvents and observeRepositoryPost.
 */
package com.norvevik.viewspark.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.google.common.base.Optional;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Comment;
import com.norvevik.viewspark.database.models.Configuration;
import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewspark.database.models.EventType;
import com.norvevik.viewspark.database.models.GlobalConfig;
import com.norvevik.viewspark.database.models.Identifiable;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Media;
import com.norvevik.viewspark.database.models.Post;
import com.norvevik.viewspark.database.models.PostRepository;
import com.norvevik.viewspark.database.models.Profile;
import com.norvevik.viewspark.database.models.UploadProgress;

import rx.Single;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@SuppressWarnings({"WeakerAccess", "unchecked", "unused"})
public class FirebaseDataGateway {

    private static final String TAG = "viewspark-database";
    // Subfolder of the app's files directory where persistProgress keeps one JSON file per upload
    // that is still in progress.
    private static final String PROGRESS_PERSISTENCE_FOLDER = "uploadProgress";

    // Upload progress broadcast constants
    public static final String UPLOAD_PROGRESS_BROADCAST = "upload-progress";
    // Intent extra keys read by the upload receiver. Both byte counts default to 1 when absent, so
    // an intent that carries neither count reads as 1 of 1 bytes and counts as a finished upload.
    public static final String EXTRA_ENTITY_NODE = "entityNode";
    public static final String EXTRA_ENTITY_ID = "entityId";
    public static final String EXTRA_MEDIA_ID = "mediaId";
    public static final String EXTRA_TOTAL_BYTES = "totalBytes";
    public static final String EXTRA_TRANSFERRED_BYTES = "transferredBytes";

    // Base of every relative path used here. getGlobalConfig alone climbs to getRoot() first, so
    // "global/config" is resolved from the database root rather than from this reference.
    DatabaseReference rootReference;
    private Context context;
    private BroadcastReceiver uploadReceiver;
    private Gson gson = new GsonBuilder().create();
    private com.firebase.jobdispatcher.FirebaseJobDispatcher dispatcher;
    // Written only by the connection listener set up in the constructor, and false until the first
    // snapshot arrives.
    boolean online = false;
    // A copy-on-write list lets the broadcast receiver loop over subscribers while others are
    // added or removed, without a ConcurrentModificationException.
    private List<UploadProgressSubscriber> subscribers = new CopyOnWriteArrayList<>();
    // Keeps the subscription to the .info/connected listener started in the constructor.
    private rx.Subscription connectionSubscription;

    public FirebaseDataGateway(DatabaseReference rootReference, Context context) {
        this.rootReference = rootReference;
        this.context = context;
        dispatcher = new com.firebase.jobdispatcher.FirebaseJobDispatcher(new com.firebase.jobdispatcher.GooglePlayDriver(context));
        // ".info/connected" is the special location where the Firebase client reports whether it
        // is connected to the backend. Each change to it rewrites the online flag and logs the new
        // state.
        connectionSubscription = RxFirebaseDatabase.observeValueEvent(this.rootReference.getDatabase().getReference(".info/connected"))
                .subscribe((DataSnapshot snapshot) -> {
                    online = snapshot.getValue(Boolean.class);
                    Log.i(TAG, "We are now: " + (online ? "ONLINE" : "OFFLINE"));
                });
        // Subscribing to onProgress event
        IntentFilter filter = new IntentFilter(UPLOAD_PROGRESS_BROADCAST);
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rebuilds the progress value from the intent extras defined above. The entity
                // node, entity id and media id together name the upload.
                UploadProgress progress = new UploadProgress();
                progress.setEntityNode(intent.getStringExtra(EXTRA_ENTITY_NODE));
                progress.setEntityId(intent.getStringExtra(EXTRA_ENTITY_ID));
                progress.setMediaId(intent.getStringExtra(EXTRA_MEDIA_ID));
                progress.setTotalBytes(intent.getLongExtra(EXTRA_TOTAL_BYTES, 1));
                progress.setUploadedBytes(intent.getLongExtra(EXTRA_TRANSFERRED_BYTES, 1));
                // Every subscriber receives each progress update before it is saved, so listeners
                // see an update even when writing the file fails.
                for (FirebaseDataGateway.UploadProgressSubscriber subscriber : subscribers) {
                    subscriber.subscriber.onNext(progress);
                }
                // persistProgress returns true only when the uploaded and total byte counts are
                // equal. onCompleted then goes to every subscriber in the list, whichever entity
                // the finished upload belongs to.
                if (persistProgress(progress)) {
                    for (FirebaseDataGateway.UploadProgressSubscriber subscriber : subscribers) {
                        subscriber.subscriber.onCompleted();
                    }
                }
            }
        };
        // The receiver is registered on the context passed to the constructor and stays attached
        // to it.
        this.context.registerReceiver(uploadReceiver, filter);
    }

    @SuppressWarnings("WeakerAccess")
    private boolean persistProgress(UploadProgress progress) {
        // Stays false unless the upload is finished. The early return for a bad file name and a
        // write failure both report that no upload was completed.
        boolean completed = false;
        File dir = new File(context.getFilesDir(), PROGRESS_PERSISTENCE_FOLDER);
        // mkdirs returns false when the folder already exists, which is why its result is not
        // checked.
        dir.mkdirs();
        // The file name joins node, entity id and media id with no separator. For example "posts",
        // "abc" and "m1" give "postsabcm1". A null part is concatenated as the text "null".
        File progressFile = new File(dir, progress.getEntityNode() + progress.getEntityId() + progress.getMediaId());
        // The name must be a file directly inside the progress folder
        if (!dir.equals(progressFile.getParentFile()) || progressFile.isDirectory()) {
            return completed;
        }
        // Equal counts mean the upload has finished, so its file is removed. For example, 500 of
        // 500 bytes deletes the file and returns true, while 200 of 500 rewrites it.
        if (progress.getTotalBytes().longValue() == progress.getUploadedBytes().longValue()) {
            progressFile.delete();
            completed = true;
        } else {
            // FileWriter truncates the file, so it always holds only the latest JSON snapshot of
            // the progress. An IOException is logged and the method returns false.
            try {
                FileWriter writer = new FileWriter(progressFile);
                writer.write(gson.toJson(progress));
                writer.close();
            } catch (IOException e) {
                Log.e(TAG, "Error writing progress data", e);
            }
        }
        return completed;
    }

    /**
     * getGlobalConfig method to get the GlobalConfig object
     *
     * @return the GlobalConfig object, if present
     */
    public Single<Optional<GlobalConfig>> getGlobalConfig() {
        DatabaseReference globalConfig = rootReference.getRoot().child("global").child("config");
        // keepSynced keeps a local copy of the node up to date, so the one-shot read below can be
        // answered from that copy.
        globalConfig.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(globalConfig)
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(GlobalConfig.class)))
                .toSingle();
    }

    /**
     * Observe connection status
     *
     * @return true if the app is connected to the database backend.
     */
    public rx.Observable<Boolean> observeConnection() {
        // Emits on every connection change. A missing value is reported as false.
        return RxFirebaseDatabase.observeValueEvent(rootReference.getDatabase().getReference(".info/connected"))
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(Boolean.class)).or(false));
    }

    // With no signed-in user this emits a single false and never watches the database. For a
    // signed-in donor, a missing setting reads as true, so a notification counts as enabled until
    // it is explicitly stored as false.
    public rx.Observable<Boolean> observeNotificationSetting(String notificationSetting) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return rx.Observable.just(false);
        DatabaseReference setting = rootReference.child("donors").child(me.getUid())
                .child("notifications").child(notificationSetting);
        setting.keepSynced(true);
        return RxFirebaseDatabase.observeValueEvent(setting)
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(Boolean.class)).or(true));
    }

    // After the write succeeds, the Single emits the value that was written. With no signed-in
    // user it emits false and writes nothing.
    public Single<Boolean> setNotificationSetting(String notificationSetting, boolean value) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return Single.just(false);
        return taskToObservable(rootReference.child("donors").child(me.getUid())
                .child("notifications").child(notificationSetting).setValue(value))
                .map(result -> value);
    }

    public Single<Optional<Configuration>> getConfiguration() {
        // Resolved under rootReference, unlike the global config, which is read from the database
        // root.
        DatabaseReference config = rootReference.child("config");
        config.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(config).toSingle()
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(Configuration.class)));
    }

    /**
     * Toggles the like of the current user on a post
     *
     * @param postId    the post to like or unlike
     * @return true if the post is liked after the update
     */

    public Single<Boolean> likePost(String postId) {
        // Likes are stored twice: under the post's likers list and under the donor's own likes.
        // Both copies must stay in step.
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null) {
            return Single.error(
                    new RuntimeException("The user is not authenticated. Cannot create likes if not authenticated.")
            );
        }
        DatabaseReference likeRef = rootReference.child("userRelated")
                .child("postLikes").child(postId).child("likers").child(me.getUid());
        return RxFirebaseDatabase.observeSingleValueEvent(likeRef).toSingle()
                .flatMap((DataSnapshot snapshot) -> {
                    // The current state decides the toggle. For a post that is not liked, the
                    // update writes likers/<uid>=true and donors/<uid>/likes/<postId>=server
                    // timestamp, then emits true. For a liked post, both entries are set to null,
                    // which deletes them, and the Single emits false.
                    Boolean liked = Optional.fromNullable(snapshot.getValue(Boolean.class)).or(false);
                    Boolean likerValue = liked ? null : Boolean.TRUE;
                    Map<String, String> likeTimestamp = !liked ? ServerValue.TIMESTAMP : null;
                    Map<String, Object> updates = new HashMap<>();
                    updates.put("/userRelated/postLikes/" + postId + "/likers/" + me.getUid(), likerValue);
                    updates.put("/userRelated/donors/" + me.getUid() + "/likes/" + postId, likeTimestamp);
                    // Both paths go into a single updateChildren call, so the two copies are
                    // written together rather than in two separate writes.
                    return taskToObservable(rootReference.updateChildren(updates))
                            .map(result -> !liked);
                });
    }

    // Emits again whenever the like entry changes. A signed-out user always sees false.
    public rx.Observable<Boolean> observeLike(String postId) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return rx.Observable.just(false);

        DatabaseReference likeChild = rootReference.child("userRelated")
                .child("postLikes").child(postId).child("likers").child(me.getUid());
        return RxFirebaseDatabase.observeValueEvent(likeChild)
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(Boolean.class)).or(false));
    }

    public Single<Optional<Post>> getPost(String postId) {
        // Only the published posts node is read. The id comes from the postId argument, because
        // the stored post value does not carry its own key.
        DatabaseReference publishedPostRef = rootReference.child("publishedPosts").child(postId);
        return RxFirebaseDatabase.observeSingleValueEvent(publishedPostRef).toSingle()
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(Post.class)))
                .map(optionalPost -> optionalPost.transform((Post post) -> {
                    post.setId(postId);
                    return post;
                }));
    }

    // Inbox entries map a post id to its negated timestamp, so ordering by value gives newest
    // first and limitToFirst(30) takes the 30 newest. A non-null from pages back: startAt(-from)
    // keeps entries with timestamp at most from. For example, from=1000 keeps values at or above
    // -1000.
    public rx.Observable<InboxItemEvent> observeInboxItems(Long from) {
        Query globalInbox = rootReference.child("inboxes").child("global")
                .orderByValue().limitToFirst(30);
        // The personal inbox exists only for a signed-in user. When it is absent, only the global
        // inbox feeds the stream.
        Optional<Query> personalInbox = Optional.fromNullable(FirebaseAuth.getInstance().getCurrentUser())
                .transform((FirebaseUser user) -> rootReference.child("inboxes").child("donors").child(user.getUid())
                        .orderByValue().limitToFirst(30));
        if (from != null) {
            globalInbox = globalInbox.startAt(-from);
            personalInbox = personalInbox.transform((Query inbox) -> inbox.startAt(-from));
        }
        // The first step reads one page from each inbox and agrees on a cutoff value, always
        // passing true as the final argument. The boundary entry -from is excluded, since the page
        // before already showed it.
        return mergeInboxSources(observeInboxQuery(globalInbox, from != null ? -from : null),
                personalInbox.transform((Query inbox) -> observeInboxQuery(inbox, from != null ? -from : null))
                        .or(Single.just(Optional.<Long>absent())),
                true)
                .toObservable()
                .flatMap(latest -> latest.transform((Long timestamp) -> {
                    // The live queries span from the newest entry down to the agreed cutoff
                    // (endAt), and also stop at -from when paging. The current user is read again
                    // here, at the moment the cutoff arrives.
                    Query globalPage = rootReference.child("inboxes").child("global")
                            .orderByValue().endAt(timestamp);
                    Optional<Query> personalPage = Optional.fromNullable(FirebaseAuth.getInstance().getCurrentUser())
                            .transform((FirebaseUser user) -> rootReference.child("inboxes").child("donors")
                                    .child(user.getUid()).orderByValue().endAt(timestamp));
                    if (from != null) {
                        globalPage = globalPage.startAt(-from);
                        personalPage = personalPage.transform((Query inbox) -> inbox.startAt(-from));
                    }
                    // The global and personal child events are merged into one stream. If no
                    // cutoff was found, the stream completes without events.
                    return rx.Observable.merge(observeChildEvents(globalPage),
                            personalPage.transform((Query inbox) -> observeChildEvents(inbox))
                                    .or(rx.Observable.<InboxItemEvent>empty()));
                }).or(rx.Observable.<InboxItemEvent>empty()))
                .flatMap(event -> {
                    // Created and modified events are resolved against the published post, which
                    // is watched live. Each later change to that post emits the event again, with
                    // the inbox timestamp copied into publicationTimestamp. Events whose post is
                    // missing are dropped, while removals pass through without a post.
                    switch (event.getEventType()) {
                        case CREATED:
                        case MODIFIED:
                            return observeRepositoryPost(PostRepository.PUBLISHED, event.getPostId())
                                    .flatMap(post -> post
                                            .transform((Post value) -> {
                                                value.setPublicationTimestamp(event.getTimestamp());
                                                return value;
                                            })
                                            .transform((Post value) -> rx.Observable.just(InboxItemEvent.builder()
                                                    .eventType(event.getEventType())
                                                    .postId(event.getPostId())
                                                    .timestamp(event.getTimestamp())
                                                    .post(value)
                                                    .build()))
                                            .or(rx.Observable.<InboxItemEvent>empty()));
                        default:
                            return rx.Observable.just(event);
                    }
                })
                .onBackpressureBuffer()
                .window(15)
                .flatMap(events -> events);
    }

    // The personal Single is subscribed only after the global Single emits, so the two reads run
    // one after the other.
    private Single<Optional<Long>> mergeInboxSources(Single<Optional<Long>> global, Single<Optional<Long>> personal, boolean waitForPersonal) {
        // With both timestamps present, keeps the lower one if waitForPersonal is set, the higher one otherwise
        return global.flatMap((Optional<Long> globalLatest) -> personal.map(personalLatest -> {
            if (globalLatest.isPresent() && personalLatest.isPresent()) {
                Log.i(TAG, "First is " + globalLatest.get());
                Log.i(TAG, "Second is " + personalLatest.get());
                // With waitForPersonal true, the expression selects the smaller value. For
                // example, global -100 and personal -80 give -100, the newer timestamp, so neither
                // inbox is read past the end of its own first page. With false, -80 would be
                // chosen. On a tie, the personal value is returned.
                return Optional.of((waitForPersonal ? -1 : 1) * Long.compare(globalLatest.get(), personalLatest.get()) > 0
                        ? globalLatest.get() : personalLatest.get());
            }
            // When only one side has a value, that value is used, with global checked first. When
            // both are absent, the result is absent.
            return globalLatest.or(personalLatest);
        }));
    }

    private Single<Optional<Long>> observeInboxQuery(Query query, Long startAt) {
        // Loads the post of every inbox entry and returns the value of the first entry that has a post
        // and differs from startAt
        return RxFirebaseDatabase.observeSingleValueEvent(query).toSingle()
                .flatMap((DataSnapshot snapshot) -> {
                    // A getPost lookup is built for every inbox child, in query order. Each result
                    // is paired with its inbox snapshot so the stored value is still available
                    // after the lookup.
                    List<Single<TimestampItem>> items = com.google.common.collect.FluentIterable.from(snapshot.getChildren())
                            .transform((DataSnapshot child) -> getPost(child.getKey())
                                    .map(post -> new TimestampItem(child, post)))
                            .toList();
                    // An empty page returns an empty list directly instead of zipping zero
                    // sources.
                    Single<List<TimestampItem>> page = items.size() == 0
                            ? Single.just(new ArrayList<>())
                            : Single.zip(items, results -> {
                                List<TimestampItem> timestampItems = new ArrayList<>(results.length);
                                // Zip passes its results as an untyped array in the same order as
                                // the sources. The instanceof check casts them back.
                                for (Object result : results) {
                                    if (result instanceof TimestampItem) {
                                        timestampItems.add((TimestampItem) result);
                                    }
                                }
                                return timestampItems;
                            });
                    // Entries without a published post are skipped, as is the startAt boundary.
                    // last() then returns the final remaining value, which is the oldest entry on
                    // the page, or absent if none remain.
                    return page.map(timestampItems -> com.google.common.collect.FluentIterable.from(timestampItems)
                            .filter((TimestampItem item) -> item.getPost().isPresent())
                            .transform((TimestampItem item) -> item.getInboxSnapshot().getValue(Long.class))
                            .filter((Long timestamp) -> startAt == null || !Objects.equals(startAt, timestamp))
                            .last());
                });
    }

    private rx.Observable<Optional<Post>> observeRepositoryPost(PostRepository repo, String postId) {
        // A value listener re-emits on every change to the post. repo.getValue() supplies the name
        // of the repository node.
        return RxFirebaseDatabase.observeValueEvent(rootReference.child(repo.getValue()).child(postId))
                .map(snapshot -> parseSnapshot(snapshot, Post.class));
    }

    /**
     * Emits an inbox event for every child added to or removed from the query.
     */
    private rx.Observable<InboxItemEvent> observeChildEvents(Query query) {
        // Each subscription attaches its own child listener, and the unsubscribe action removes it
        // again. The negated stored values are turned back into positive timestamps.
        query.keepSynced(true);
        return rx.Observable.create((rx.Subscriber<? super InboxItemEvent> subscriber) -> {
            ChildEventListener listener = query.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    InboxItemEvent event = InboxItemEvent.builder().eventType(EventType.CREATED)
                            .postId(snapshot.getKey())
                            .timestamp(-snapshot.getValue(Long.class))
                            .build();
                    subscriber.onNext(event);
                }

                @Override
                public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                    subscriber.onNext(InboxItemEvent.builder().eventType(EventType.MODIFIED)
                            .postId(snapshot.getKey())
                            .timestamp(-snapshot.getValue(Long.class))
                            .build());
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    InboxItemEvent event = InboxItemEvent.builder().eventType(EventType.REMOVED)
                            .postId(snapshot.getKey())
                            .timestamp(-snapshot.getValue(Long.class))
                            .build();
                    subscriber.onNext(event);
                }

                // Changes in order do not produce inbox events.
                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A cancelled listener, for example one denied by a rule, ends the stream with
                    // an error.
                    subscriber.onError(error.toException());
                }
            });
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> query.removeEventListener(listener)));
        });
    }

    public Single<List<Comment>> getComments(String postId, Long since, int batchSize) {
        // Ordered by createdOn, limitToLast keeps the newest batchSize comments. A non-null since
        // narrows this to createdOn at or above since, and that bound is inclusive.
        Query commentsQuery = rootReference.child("postComments").child(postId).orderByChild("createdOn").limitToLast(batchSize);
        if (since != null)
            commentsQuery = commentsQuery.startAt(since);
        commentsQuery.keepSynced(true);
        // Comments that fail to parse are skipped. Each remaining comment gets its author through
        // getDonor, and a missing donor leaves the comment without an author. mergeObservables
        // runs these lookups one after another and keeps query order, and the returned list cannot
        // be modified.
        return RxFirebaseDatabase.observeSingleValueEvent(commentsQuery).toSingle()
                .flatMap((DataSnapshot snapshot) -> mergeObservables(com.google.common.collect.FluentIterable.from(snapshot.getChildren())
                        .transform((DataSnapshot child) -> parseSnapshot(child, Comment.class))
                        .filter((Optional<Comment> comment) -> comment.isPresent())
                        .transform((Optional<Comment> comment) -> comment.get())
                        .transform((Comment comment) -> getDonor(comment.getAuthorId())
                                .map(author -> author.transform((Donor donor) -> {
                                    comment.setAuthor(donor);
                                    return comment;
                                }).or(comment)))
                        .toList()))
                .map(Collections::unmodifiableList);
    }

    public Single<Optional<Comment>> addComment(String postId, String message) {
        FirebaseUser donor = FirebaseAuth.getInstance().getCurrentUser();
        if (donor == null) {
            return Single.error(new RuntimeException("Anonymous users are not allowed to send comments"));
        }
        String donorId = donor.getUid();
        // push() creates a new unique child key on the client. That key becomes the comment id
        // through parseSnapshot.
        DatabaseReference commentRef = rootReference.child("postComments").child(postId).push();
        // Both timestamps are server placeholders that the backend replaces with its own clock.
        // The handler returns true, and the resulting snapshot is parsed into a Comment, which is
        // absent if parsing fails.
        return DatabaseTransaction.runTransaction(commentRef, (MutableData data) -> {
            data.child("authorId").setValue(donorId);
            data.child("content").setValue(message);
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
            data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
            return true;
        }).map(snapshot -> parseSnapshot(snapshot, Comment.class));
    }

    public Single<Optional<CharityInfo>> getCharityInfo() {
        DatabaseReference reference = rootReference.child("info");
        reference.keepSynced(true);
        return RxFirebaseDatabase.observeSingleValueEvent(reference).toSingle()
                .map(snapshot -> Optional.fromNullable(snapshot.getValue(CharityInfo.class)));
    }

    public Single<Optional<Donor>> getDonor(String donorId) {
        return observeSingle(rootReference.child("donors").child(donorId), Donor.class);
    }

    public Single<Optional<Donor>> updateDonor(Donor update) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null) {
            return Single.error(new RuntimeException("Cannot update current donor if not logged in"));
        }
        // A Donor with no changes to merge skips the transaction entirely.
        if (update.isEmpty()) {
            // If the donor provided to update is empty (has no changes to be merged)
            // just return the current donor values
            return getDonor(me.getUid());
        }
        Optional<Media> avatar = Profile.getAvatarFor(update);
        final DatabaseReference donorReference = rootReference.child("donors").child(me.getUid());
        return RxFirebaseDatabase.observeSingleValueEvent(donorReference)
                .toSingle()
                .flatMap((DataSnapshot snapshot) -> DatabaseTransaction.runTransaction(donorReference, (MutableData data) -> {
                    // An absent node means the profile is being created. If no name was given, one
                    // is derived from the email and stored on the caller's update object, and
                    // createdOn is set. An existing profile gets modifiedOn instead.
                    if (data.getValue() == null) {
                        if (com.google.common.base.Strings.isNullOrEmpty(update.getName())) {
                            update.setName(Profile.takeUserNameFrom(update.getEmail()));
                        }
                        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
                    } else {
                        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
                    }
                    // Only non-null fields are written, so a null field keeps the value already
                    // stored rather than clearing it.
                    if (update.getName() != null) {
                        data.child("name").setValue(update.getName());
                    }
                    if (update.getFirstName() != null) {
                        data.child("firstName").setValue(update.getFirstName());
                    }
                    if (update.getLastName() != null) {
                        data.child("lastName").setValue(update.getLastName());
                    }
                    if (update.getEmail() != null) {
                        data.child("email").setValue(update.getEmail());
                    }
                    if (update.getPhoneNumber() != null) {
                        data.child("phoneNumber").setValue(update.getPhoneNumber());
                    }
                    if (avatar.isPresent()) {
                        // The avatar is stored under media, keyed by the user's own uid, so each
                        // update replaces the previous avatar entry.
                        data.child("media").child(me.getUid()).setValue(avatar.get());
                    }
                    return true;
                }).map(result -> parseSnapshot(result, Donor.class)));
    }

    public Single<Void> registerPushToken(boolean enabled, String pushToken, String userType) {
        // The checks run in this order: empty token, unknown user type, then missing or anonymous
        // user. Each failure returns an error without writing.
        if (com.google.common.base.Strings.isNullOrEmpty(pushToken)) return Single.error(new AssertionError("Empty Token received. Operation not allowed"));
        // Enabling writes true under pushTokens/<token>. Disabling writes null, which deletes that
        // token entry.
        Object value = enabled ? true : null;
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (!DatabaseTransaction.isValidUserType(userType))
            return Single.error(new AssertionError("Invalid UserType"));
        if (me == null || me.isAnonymous())
            return Single.error(new RuntimeException("User is not authenticated"));
        // The user type is used as the top-level node name, for example a donors node holding
        // <uid>/pushTokens. The Single emits null once the write succeeds.
        return taskToObservable(rootReference.child(userType).child(me.getUid())
                .child("pushTokens").child(pushToken).setValue(value))
                .map(result -> null);
    }

    private <T extends Identifiable> Single<Optional<T>> observeSingle(Query query, Class<T> clazz) {
        return RxFirebaseDatabase.observeSingleValueEvent(query)
                .toSingle()
                .map(snapshot -> parseSnapshot(snapshot, clazz));
    }

    // Each Single is chained onto the previous one, so they are subscribed one at a time and
    // results are appended in input order. An empty input yields an empty list.
    private <T> Single<List<T>> mergeObservables(List<Single<T>> observables) {
        Single<List<T>> source = Single.just(new ArrayList<>());
        for (Single<T> observable : observables) {
            source = source.flatMap((List<T> results) -> observable.map(item -> {
                results.add(item);
                return results;
            }));
        }
        return source;
    }

    public Single<List<Donation>> getDonations(Long lastSeen) {
        FirebaseUser donor = FirebaseAuth.getInstance().getCurrentUser();
        if (donor == null)
            return Single.error(new IllegalStateException("User is not signed in."));
        // Only donations whose donorId equals the signed-in user's uid are read.
        Query query = rootReference.child("donations").orderByChild("donorId").equalTo(donor.getUid());
        query.keepSynced(true);
        // The configuration is read first so that payment method codes can be turned into display
        // names.
        return getConfiguration() // first obtain the configuration
                // then obtain the donations
                .flatMap((Optional<Configuration> configuration) -> RxFirebaseDatabase.observeSingleValueEvent(query).toSingle()
                        .map(snapshot -> {
                            // Donations that fail to parse are dropped. A null receivedOn counts
                            // as 0 both in the lastSeen filter and in sorting. lastSeen keeps only
                            // donations received strictly before it, which makes it a paging
                            // cursor.
                            List<Donation> donations = com.google.common.collect.FluentIterable.from(snapshot.getChildren())
                                    .transform((DataSnapshot child) -> parseSnapshot(child, Donation.class))
                                    .filter((Optional<Donation> donation) -> donation.isPresent())
                                    .transform((Optional<Donation> donation) -> donation.get())
                                    .filter((Donation donation) -> lastSeen == null
                                            || (donation.getReceivedOn() != null ? donation.getReceivedOn() : 0L) < lastSeen)
                                    .transform((Donation donation) -> {
                                        // The display name comes from the configuration's payment
                                        // provider map. A code missing from that map yields null.
                                        // Without a map or a pay method, the raw code is used.
                                        if (donation.getPayMethod() != null && configuration.isPresent()
                                                && configuration.get().getPaymentProviderNames() != null) {
                                            donation.setPrettyPaymentMethod(configuration.get().getPaymentProviderNames()
                                                    .get(donation.getPayMethod()));
                                        } else {
                                            donation.setPrettyPaymentMethod(donation.getPayMethod());
                                        }
                                        return donation;
                                    })
                                    .toSortedList((Donation first, Donation second) -> Long.signum(
                                            (second.getReceivedOn() != null ? second.getReceivedOn() : 0L)
                                                    - (first.getReceivedOn() != null ? first.getReceivedOn() : 0L)))
                                    .asList();
                            // At most 15 donations are returned. For example, 20 matches give the
                            // 15 newest and 4 matches give all 4.
                            return donations.subList(0, donations.size() < 15 ? donations.size() : 15);
                        }));
    }

    @SuppressWarnings("WeakerAccess")
    <T extends Identifiable> Optional<T> parseSnapshot(DataSnapshot snapshot, Class<T> clazz) {
        try {
            T value = snapshot.getValue(clazz);
            if (value != null) {
                value.setId(snapshot.getKey());
                return Optional.of(value);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while parsing object of type " + clazz.getName() + " with id " + snapshot.getKey(), e);
        }
        return Optional.absent();
    }

    // The Task's completion listener resolves the Single. A successful null result becomes absent,
    // and a failure carries the Task's exception. subscribeOn moves only the subscription, and so
    // the listener registration, onto the io scheduler.
    private static <T> Single<Optional<T>> taskToObservable(Task<T> task) {
        return Single.create((rx.SingleSubscriber<? super Optional<T>> subscriber) -> task.addOnCompleteListener(completed -> {
                    if (completed.isSuccessful()) {
                        subscriber.onSuccess(Optional.fromNullable(completed.getResult()));
                    } else {
                        subscriber.onError(completed.getException());
                    }
                }))
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    // Pairs an inbox entry's snapshot with its post lookup, so entries without a published post
    // can be filtered out while their stored value is still read.
    @AllArgsConstructor
    @EqualsAndHashCode
    @ToString
    static class TimestampItem {
        private DataSnapshot inboxSnapshot;
        private Optional<Post> post;

        public DataSnapshot getInboxSnapshot() {
            return inboxSnapshot;
        }

        public Optional<Post> getPost() {
            return post;
        }
    }

    // Holds one Rx subscriber. The upload receiver reads its field directly to push progress and
    // completion.
    @Data
    private static class UploadProgressSubscriber {
        private rx.Subscriber<? super UploadProgress> subscriber;
    }

}
