package com.norvevik.viewspark.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.b.a.c_2;
import com.google.a.a.f_2;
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

import f.j_2;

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
public class ViewsparkDatabase {

    private static final String TAG = "viewspark-database";
    private static final String PROGRESS_PERSITENCE_FOLDER = "uploadProgress";

    // Upload progress broadcast constants
    public static final String UPLOAD_PROGRESS_BROADCAST = "upload-progress";
    public static final String EXTRA_ENTITY_NODE = "entityNode";
    public static final String EXTRA_ENTITY_ID = "entityId";
    public static final String EXTRA_MEDIA_ID = "mediaId";
    public static final String EXTRA_TOTAL_BYTES = "totalBytes";
    public static final String EXTRA_TRANSFERRED_BYTES = "transferredBytes";

    DatabaseReference rootReference;
    private Context context;
    private BroadcastReceiver uploadReceiver;
    private Gson gson = new GsonBuilder().create();
    private com.firebase.jobdispatcher.e_2 dispatcher;
    boolean online = false;
    private List<UploadProgressSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private f.m connectionSubscription;

    public ViewsparkDatabase(DatabaseReference rootReference, Context context) {
        this.rootReference = rootReference;
        this.context = context;
        dispatcher = new com.firebase.jobdispatcher.e_2(new com.firebase.jobdispatcher.g(context));
        connectionSubscription = c_2.a(this.rootReference.getDatabase().getReference(".info/connected"))
                .a((DataSnapshot snapshot) -> {
                    online = snapshot.getValue(Boolean.class);
                    Log.i(TAG, "We are now: " + (online ? "ONLINE" : "OFFLINE"));
                });
        // Subscribing to onProgress event
        IntentFilter filter = new IntentFilter(UPLOAD_PROGRESS_BROADCAST);
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UploadProgress progress = new UploadProgress();
                progress.setEntityNode(intent.getStringExtra(EXTRA_ENTITY_NODE));
                progress.setEntityId(intent.getStringExtra(EXTRA_ENTITY_ID));
                progress.setMediaId(intent.getStringExtra(EXTRA_MEDIA_ID));
                progress.setTotalBytes(intent.getLongExtra(EXTRA_TOTAL_BYTES, 1));
                progress.setUploadedBytes(intent.getLongExtra(EXTRA_TRANSFERRED_BYTES, 1));
                for (ViewsparkDatabase.UploadProgressSubscriber subscriber : subscribers) {
                    subscriber.subscriber.onNext(progress);
                }
                if (persistProgress(progress)) {
                    for (ViewsparkDatabase.UploadProgressSubscriber subscriber : subscribers) {
                        subscriber.subscriber.onCompleted();
                    }
                }
            }
        };
        this.context.registerReceiver(uploadReceiver, filter);
    }

    @SuppressWarnings("WeakerAccess")
    private boolean persistProgress(UploadProgress progress) {
        boolean completed = false;
        File dir = new File(context.getFilesDir(), PROGRESS_PERSITENCE_FOLDER);
        dir.mkdirs();
        File progressFile = new File(dir, progress.getEntityNode() + progress.getEntityId() + progress.getMediaId());
        if (progress.getTotalBytes().longValue() == progress.getUploadedBytes().longValue()) {
            progressFile.delete();
            completed = true;
        } else {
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
    public j_2<f_2<GlobalConfig>> getGlobalConfig() {
        DatabaseReference globalConfig = rootReference.getRoot().child("global").child("config");
        globalConfig.keepSynced(true);
        return c_2.b(globalConfig)
                .c(snapshot -> f_2.c(snapshot.getValue(GlobalConfig.class)))
                .a();
    }

    /**
     * Observe connection status
     *
     * @return true if the app is connected to the database backend.
     */
    public f.f_2<Boolean> observeConnection() {
        return c_2.a(rootReference.getDatabase().getReference(".info/connected"))
                .c(snapshot -> f_2.c(snapshot.getValue(Boolean.class)).a(false));
    }

    public f.f_2<Boolean> observeNotificationSetting(String notificationSetting) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return f.f_2.a(false);
        DatabaseReference likes = rootReference.child("donors").child(me.getUid())
                .child("notifications").child(notificationSetting);
        likes.keepSynced(true);
        return c_2.a(likes)
                .c(snapshot -> f_2.c(snapshot.getValue(Boolean.class)).a(true));
    }

    public j_2<Boolean> setNotificationSetting(String notificationSetting, boolean value) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return j_2.a(false);
        return taskToObservable(rootReference.child("donors").child(me.getUid())
                .child("notifications").child(notificationSetting).setValue(value))
                .b(result -> value);
    }

    public j_2<f_2<Configuration>> getConfiguration() {
        DatabaseReference config = rootReference.child("config");
        config.keepSynced(true);
        return c_2.b(config).a()
                .b(snapshot -> f_2.c(snapshot.getValue(Configuration.class)));
    }

    /**
     * Toggles the like of the current user on a post
     *
     * @param postId    the post to like or unlike
     * @return true if the post is liked after the update
     */

    public j_2<Boolean> likePost(String postId) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null) {
            return j_2.a(
                    new RuntimeException("The user is not authenticated. Cannot create likes if not authenticated.")
            );
        }
        DatabaseReference likeRef = rootReference.child("userRelated")
                .child("postLikes").child(postId).child("likers").child(me.getUid());
        return c_2.b(likeRef).a()
                .a((DataSnapshot snapshot) -> {
                    Boolean liked = f_2.c(snapshot.getValue(Boolean.class)).a(false);
                    Boolean likerValue = liked ? null : Boolean.TRUE;
                    Map<String, String> likeTimestamp = !liked ? ServerValue.TIMESTAMP : null;
                    Map<String, Object> updates = new HashMap<>();
                    updates.put("/userRelated/postLikes/" + postId + "/likers/" + me.getUid(), likerValue);
                    updates.put("/userRelated/donors/" + me.getUid() + "/likes/" + postId, likeTimestamp);
                    return taskToObservable(rootReference.updateChildren(updates))
                            .b(result -> !liked);
                });
    }

    public f.f_2<Boolean> observeLike(String postId) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null)
            return f.f_2.a(false);

        DatabaseReference likeChild = rootReference.child("userRelated")
                .child("postLikes").child(postId).child("likers").child(me.getUid());
        return c_2.a(likeChild)
                .c(snapshot -> f_2.c(snapshot.getValue(Boolean.class)).a(false));
    }

    public j_2<f_2<Post>> getPost(String postId) {
        DatabaseReference publishedPostRef = rootReference.child("publishedPosts").child(postId);
        return c_2.b(publishedPostRef).a()
                .b(snapshot -> f_2.c(snapshot.getValue(Post.class)))
                .b(optionalPost -> optionalPost.a((Post post) -> {
                    post.setId(postId);
                    return post;
                }));
    }

    public f.f_2<InboxItemEvent> observeInboxItems(Long from) {
        Query globalInbox = rootReference.child("inboxes").child("global")
                .orderByValue().limitToFirst(30);
        f_2<Query> personalInbox = f_2.c(FirebaseAuth.getInstance().getCurrentUser())
                .a((FirebaseUser user) -> rootReference.child("inboxes").child("donors").child(user.getUid())
                        .orderByValue().limitToFirst(30));
        if (from != null) {
            globalInbox = globalInbox.startAt(-from);
            personalInbox = personalInbox.a((Query inbox) -> inbox.startAt(-from));
        }
        return mergeInboxSources(observeInboxQuery(globalInbox, from != null ? -from : null),
                personalInbox.a((Query inbox) -> observeInboxQuery(inbox, from != null ? -from : null))
                        .a(j_2.a(f_2.<Long>e())),
                true)
                .a()
                .b(latest -> latest.a((Long timestamp) -> {
                    Query globalPage = rootReference.child("inboxes").child("global")
                            .orderByValue().endAt(timestamp);
                    f_2<Query> personalPage = f_2.c(FirebaseAuth.getInstance().getCurrentUser())
                            .a((FirebaseUser user) -> rootReference.child("inboxes").child("donors")
                                    .child(user.getUid()).orderByValue().endAt(timestamp));
                    if (from != null) {
                        globalPage = globalPage.startAt(-from);
                        personalPage = personalPage.a((Query inbox) -> inbox.startAt(-from));
                    }
                    return f.f_2.a(observeChildEvents(globalPage),
                            personalPage.a((Query inbox) -> observeChildEvents(inbox))
                                    .a(f.f_2.<InboxItemEvent>c()));
                }).a(f.f_2.<InboxItemEvent>c()))
                .b(event -> {
                    switch (event.getEventType()) {
                        case CREATED:
                        case MODIFIED:
                            return observeRepositoryPost(PostRepository.PUBLISHED, event.getPostId())
                                    .b(post -> post
                                            .a((Post value) -> {
                                                value.setPublicationTimestamp(event.getTimestamp());
                                                return value;
                                            })
                                            .a((Post value) -> f.f_2.a(InboxItemEvent.builder()
                                                    .eventType(event.getEventType())
                                                    .postId(event.getPostId())
                                                    .timestamp(event.getTimestamp())
                                                    .post(value)
                                                    .build()))
                                            .a(f.f_2.<InboxItemEvent>c()));
                        default:
                            return f.f_2.a(event);
                    }
                })
                .e()
                .c(15)
                .b(events -> events);
    }

    private j_2<f_2<Long>> mergeInboxSources(j_2<f_2<Long>> global, j_2<f_2<Long>> personal, boolean waitForPersonal) {
        // With both timestamps present, keeps the lower one if waitForPersonal is set, the higher one otherwise
        return global.a((f_2<Long> globalLatest) -> personal.b(personalLatest -> {
            if (globalLatest.b() && personalLatest.b()) {
                Log.i(TAG, "First is " + globalLatest.c());
                Log.i(TAG, "Second is " + personalLatest.c());
                return f_2.b((waitForPersonal ? -1 : 1) * Long.compare(globalLatest.c(), personalLatest.c()) > 0
                        ? globalLatest.c() : personalLatest.c());
            }
            return globalLatest.a(personalLatest);
        }));
    }

    private j_2<f_2<Long>> observeInboxQuery(Query query, Long startAt) {
        // Loads the post of every inbox entry and returns the value of the first entry that has a post
        // and differs from startAt
        return c_2.b(query).a()
                .a((DataSnapshot snapshot) -> {
                    List<j_2<TimestampItem>> items = com.google.a.b.f_2.a(snapshot.getChildren())
                            .a((DataSnapshot child) -> getPost(child.getKey())
                                    .b(post -> new TimestampItem(child, post)))
                            .c();
                    j_2<List<TimestampItem>> page = items.size() == 0
                            ? j_2.a(new ArrayList<>())
                            : j_2.a(items, results -> {
                                List<TimestampItem> timestampItems = new ArrayList<>(results.length);
                                for (Object result : results) {
                                    if (result instanceof TimestampItem) {
                                        timestampItems.add((TimestampItem) result);
                                    }
                                }
                                return timestampItems;
                            });
                    return page.b(timestampItems -> com.google.a.b.f_2.a(timestampItems)
                            .a((TimestampItem item) -> item.getPost().b())
                            .a((TimestampItem item) -> item.getInboxSnapshot().getValue(Long.class))
                            .a((Long timestamp) -> startAt == null || !Objects.equals(startAt, timestamp))
                            .b());
                });
    }

    private f.f_2<f_2<Post>> observeRepositoryPost(PostRepository repo, String postId) {
        return c_2.a(rootReference.child(repo.getValue()).child(postId))
                .c(snapshot -> parseSnapshot(snapshot, Post.class));
    }

    /**
     * Emits an inbox event for every child added to or removed from the query.
     */
    private f.f_2<InboxItemEvent> observeChildEvents(Query query) {
        query.keepSynced(true);
        return f.f_2.a((f.l<? super InboxItemEvent> subscriber) -> {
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
                    InboxItemEvent.builder().eventType(EventType.MODIFIED)
                            .postId(snapshot.getKey())
                            .timestamp(-snapshot.getValue(Long.class))
                            .build();
                }

                @Override
                public void onChildRemoved(DataSnapshot snapshot) {
                    InboxItemEvent event = InboxItemEvent.builder().eventType(EventType.REMOVED)
                            .postId(snapshot.getKey())
                            .timestamp(-snapshot.getValue(Long.class))
                            .build();
                    subscriber.onNext(event);
                }

                @Override
                public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    subscriber.onError(error.toException());
                }
            });
            subscriber.add(f.j.e_2.a(() -> query.removeEventListener(listener)));
        });
    }

    public j_2<List<Comment>> getComments(String postId, Long since, int batchSize) {
        Query commentsQuery = rootReference.child("postComments").child(postId).orderByChild("createdOn").limitToLast(batchSize);
        if (since != null)
            commentsQuery = commentsQuery.startAt(since);
        commentsQuery.keepSynced(true);
        return c_2.b(commentsQuery).a()
                .a((DataSnapshot snapshot) -> mergeObservables(com.google.a.b.f_2.a(snapshot.getChildren())
                        .a((DataSnapshot child) -> parseSnapshot(child, Comment.class))
                        .a((f_2<Comment> comment) -> comment.b())
                        .a((f_2<Comment> comment) -> comment.c())
                        .a((Comment comment) -> getDonor(comment.getAuthorId())
                                .b(author -> author.a((Donor donor) -> {
                                    comment.setAuthor(donor);
                                    return comment;
                                }).a(comment)))
                        .c()))
                .b(Collections::unmodifiableList);
    }

    public j_2<f_2<Comment>> addComment(String postId, String message) {
        FirebaseUser donor = FirebaseAuth.getInstance().getCurrentUser();
        if (donor == null) {
            return j_2.a(new RuntimeException("Anonymous users are not allowed to send comments"));
        }
        String donorId = donor.getUid();
        DatabaseReference commentRef = rootReference.child("postComments").child(postId).push();
        return DatabaseTransaction.runTransaction(commentRef, (MutableData data) -> {
            data.child("authorId").setValue(donorId);
            data.child("content").setValue(message);
            data.child("createdOn").setValue(ServerValue.TIMESTAMP);
            data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
            return true;
        }).b(snapshot -> parseSnapshot(snapshot, Comment.class));
    }

    public j_2<f_2<CharityInfo>> getCharityInfo() {
        DatabaseReference reference = rootReference.child("info");
        reference.keepSynced(true);
        return c_2.b(reference).a()
                .b(snapshot -> f_2.c(snapshot.getValue(CharityInfo.class)));
    }

    public j_2<f_2<Donor>> getDonor(String donorId) {
        return observeSingle(rootReference.child("donors").child(donorId), Donor.class);
    }

    public j_2<f_2<Donor>> updateDonor(Donor update) {
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (me == null) {
            return j_2.a(new RuntimeException("Cannot update current donor if not logged in"));
        }
        if (update.isEmpty()) {
            // If the donor provided to update is empty (has no changes to be merged)
            // just return the current donor values
            return getDonor(me.getUid());
        }
        f_2<Media> avatar = Profile.getAvatarFor(update);
        final DatabaseReference donorReference = rootReference.child("donors").child(me.getUid());
        return c_2.b(donorReference)
                .a()
                .a((DataSnapshot snapshot) -> DatabaseTransaction.runTransaction(donorReference, (MutableData data) -> {
                    if (data.getValue() == null) {
                        if (com.google.a.a.l.a(update.getName())) {
                            Profile.takeUserNameFrom(update.getEmail());
                        }
                        data.child("createdOn").setValue(ServerValue.TIMESTAMP);
                    } else {
                        data.child("modifiedOn").setValue(ServerValue.TIMESTAMP);
                    }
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
                    if (avatar.b()) {
                        data.child("media").child(me.getUid()).setValue(avatar.c());
                    }
                    return true;
                }).b(result -> parseSnapshot(result, Donor.class)));
    }

    public j_2<Void> registerPushToken(boolean enabled, String pushToken, String userType) {
        if (com.google.a.a.l.a(pushToken)) return j_2.a(new AssertionError("Empty Token received. Operation not allowed"));
        Object value = enabled ? true : null;
        FirebaseUser me = FirebaseAuth.getInstance().getCurrentUser();
        if (!DatabaseTransaction.isValidUserType(userType))
            return j_2.a(new AssertionError("Invalid UserType"));
        if (me == null || me.isAnonymous())
            return j_2.a(new RuntimeException("User is not authenticated"));
        return taskToObservable(rootReference.child(userType).child(me.getUid())
                .child("pushTokens").child(pushToken).setValue(value))
                .b(result -> null);
    }

    private <T extends Identifiable> j_2<f_2<T>> observeSingle(Query query, Class<T> clazz) {
        return c_2.b(query)
                .a()
                .b(snapshot -> parseSnapshot(snapshot, clazz));
    }

    private <T> j_2<List<T>> mergeObservables(List<j_2<T>> observables) {
        j_2<List<T>> source = j_2.a(new ArrayList<>());
        for (j_2<T> observable : observables) {
            source = source.a((List<T> results) -> observable.b(item -> {
                results.add(item);
                return results;
            }));
        }
        return source;
    }

    public j_2<List<Donation>> getDonations(Long lastSeen) {
        FirebaseUser donor = FirebaseAuth.getInstance().getCurrentUser();
        if (donor == null)
            return j_2.a(new IllegalStateException("User is not signed in."));
        Query query = rootReference.child("donations").orderByChild("donorId").equalTo(donor.getUid());
        query.keepSynced(true);
        return getConfiguration() // first obtain the configuration
                // then obtain the donations
                .a((f_2<Configuration> configuration) -> c_2.b(query).a()
                        .b(snapshot -> {
                            List<Donation> donations = com.google.a.b.f_2.a(snapshot.getChildren())
                                    .a((DataSnapshot child) -> parseSnapshot(child, Donation.class))
                                    .a((f_2<Donation> donation) -> donation.b())
                                    .a((f_2<Donation> donation) -> donation.c())
                                    .a((Donation donation) -> lastSeen == null
                                            || (donation.getReceivedOn() != null ? donation.getReceivedOn() : 0L) < lastSeen)
                                    .a((Donation donation) -> {
                                        if (donation.getPayMethod() != null && configuration.b()
                                                && configuration.c().getPaymentProviderNames() != null) {
                                            donation.setPrettyPaymentMethod(configuration.c().getPaymentProviderNames()
                                                    .get(donation.getPayMethod()));
                                        } else {
                                            donation.setPrettyPaymentMethod(donation.getPayMethod());
                                        }
                                        return donation;
                                    })
                                    .a((Donation first, Donation second) -> Long.signum(
                                            (second.getReceivedOn() != null ? second.getReceivedOn() : 0L)
                                                    - (first.getReceivedOn() != null ? first.getReceivedOn() : 0L)))
                                    .d();
                            return donations.subList(0, donations.size() < 15 ? donations.size() : 15);
                        }));
    }

    @SuppressWarnings("WeakerAccess")
    private <T extends Identifiable> f_2<T> parseSnapshot(DataSnapshot snapshot, Class<T> clazz) {
        try {
            T value = snapshot.getValue(clazz);
            if (value != null) {
                value.setId(snapshot.getKey());
                return f_2.b(value);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while parsing object of type " + clazz.getName() + " with id " + snapshot.getKey(), e);
        }
        return f_2.e();
    }

    private static <T> j_2<f_2<T>> taskToObservable(Task<T> task) {
        return j_2.a((f.k<? super f_2<T>> subscriber) -> task.addOnCompleteListener(completed -> {
                    if (completed.isSuccessful()) {
                        subscriber.a(f_2.c(completed.getResult()));
                    } else {
                        subscriber.a(completed.getException());
                    }
                }))
                .b(f.h.a_2.b());
    }

    @AllArgsConstructor
    @EqualsAndHashCode
    @ToString
    static class TimestampItem {
        private DataSnapshot inboxSnapshot;
        private f_2<Post> post;

        public DataSnapshot getInboxSnapshot() {
            return inboxSnapshot;
        }

        public f_2<Post> getPost() {
            return post;
        }
    }

    @Data
    private static class UploadProgressSubscriber {
        private f.l<? super UploadProgress> subscriber;
    }

}
