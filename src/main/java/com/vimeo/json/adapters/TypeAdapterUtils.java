/*
 * Connects Gson to hand-written JSON conversion for the networking model classes.
 * ModelTypeAdapterFactory, once registered on a Gson, answers a lookup for one of its listed
 * classes with a small TypeAdapter. That adapter keeps the asking Gson and forwards each read and
 * write to the matching ModelJsonHelper method, passing that Gson along. The static helpers let
 * such code reach the adapter for another class through Gson's own lookup, either for one value or
 * for a run of array elements whose brackets the caller opens and closes. Each adapter is built by
 * the factory and holds only its final Gson reference.
 */
package com.vimeo.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vimeo.networking.model.Category;
import com.vimeo.networking.model.CategoryList;
import com.vimeo.networking.model.Channel;
import com.vimeo.networking.model.ChannelList;
import com.vimeo.networking.model.Comment;
import com.vimeo.networking.model.CommentList;
import com.vimeo.networking.model.Connection;
import com.vimeo.networking.model.ConnectionCollection;
import com.vimeo.networking.model.Email;
import com.vimeo.networking.model.Embed;
import com.vimeo.networking.model.FeedItem;
import com.vimeo.networking.model.FeedList;
import com.vimeo.networking.model.Group;
import com.vimeo.networking.model.Interaction;
import com.vimeo.networking.model.InteractionCollection;
import com.vimeo.networking.model.Metadata;
import com.vimeo.networking.model.Paging;
import com.vimeo.networking.model.Picture;
import com.vimeo.networking.model.PictureCollection;
import com.vimeo.networking.model.PictureResource;
import com.vimeo.networking.model.PinCodeInfo;
import com.vimeo.networking.model.Preferences;
import com.vimeo.networking.model.Privacy;
import com.vimeo.networking.model.Quota;
import com.vimeo.networking.model.Recommendation;
import com.vimeo.networking.model.Space;
import com.vimeo.networking.model.StatsCollection;
import com.vimeo.networking.model.Tag;
import com.vimeo.networking.model.UploadQuota;
import com.vimeo.networking.model.User;
import com.vimeo.networking.model.UserBadge;
import com.vimeo.networking.model.UserList;
import com.vimeo.networking.model.Video;
import com.vimeo.networking.model.VideoFile;
import com.vimeo.networking.model.VideoList;
import com.vimeo.networking.model.VideosPreference;
import com.vimeo.networking.model.VimeoAccount;
import com.vimeo.networking.model.VodItem;
import com.vimeo.networking.model.VodList;
import com.vimeo.networking.model.Website;
import com.vimeo.networking.model.playback.Drm;
import com.vimeo.networking.model.playback.Play;
import com.vimeo.networking.model.playback.PlayProgress;
import com.vimeo.networking.model.playback.VideoLog;
import com.vimeo.networking.model.search.FacetOption;
import com.vimeo.networking.model.search.SearchFacet;
import com.vimeo.networking.model.search.SearchFacetCollection;
import com.vimeo.networking.model.search.SearchResponse;
import com.vimeo.networking.model.search.SearchResult;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Helpers needed to invoke other type adapters from custom type adapters
 */
public final class TypeAdapterUtils
{
    /**
     * Convenience method for when you need to write a reference to another model type adapter
     *
     * @param gson The gson instance to use to write
     * @param valueType The class of the value to write
     * @param jsonWriter  The writer to write to
     * @param value The value to write
     * @param <T> The type to write, should match the Class<T> passed in as valueType
     *
     * @throws IOException If an error occurs writing to the json writer
     */
    static <T> void writeValue(Gson gson, Class<T> valueType, JsonWriter jsonWriter, T value) throws IOException {
        // Looks up the adapter for the class on the given Gson on every call. Gson caches adapters
        // per type, so calls after the first for a class return the stored instance. If
        // ModelTypeAdapterFactory is registered on that Gson, a listed model class resolves to the
        // matching adapter in this file; otherwise Gson's other factories answer.
        TypeAdapter<T> typeAdapter = gson.getAdapter(valueType);
        // The value goes to the adapter unchanged, including null, so null handling is whatever
        // that adapter does. Because the lookup takes a Class rather than a TypeToken, generic
        // arguments of the value's type are not visible to it.
        typeAdapter.write(jsonWriter, value);
    }

    /**
     * Convenience method for when you need to read a reference to another model type adapter
     *
     * @param gson The gson instance to use to read
     * @param valueType The class of the value to read
     * @param jsonReader  The reader to read from
     * @param <T> The type to read, should match the Class<T> passed in as valueType
     *
     * @throws IOException If an error occurs reading from the reader
     */
    static <T> T readValue(Gson gson, Class<T> valueType, JsonReader jsonReader) throws IOException {
        // Same lookup as writeValue. The reader must already stand at the token where the value
        // begins, because the adapter reads from wherever the reader is.
        TypeAdapter<T> typeAdapter = gson.getAdapter(valueType);
        return typeAdapter.read(jsonReader);
    }

    /**
     * Writes each element of the list with the adapter for the element type. No array is begun or ended here.
     *
     * @param gson The gson instance to use to write
     * @param valueType The class of the list elements
     * @param jsonWriter The writer to write to
     * @param list The elements to write
     * @param <T> The element type, should match the Class<T> passed in as valueType
     *
     * @throws IOException If an error occurs writing to the json writer
     */
    static <T> void writeList(Gson gson, Class<T> valueType, JsonWriter jsonWriter, ArrayList<T> list) throws IOException {
        // The adapter is looked up once, before the loop, rather than once per element. No
        // brackets are written, so the caller must call beginArray before this and endArray after
        // it. For an empty list nothing is written, and the caller's brackets alone give []. A
        // null list throws NullPointerException at the for-each.
        TypeAdapter<T> typeAdapter = gson.getAdapter(valueType);
        for (T item : list) {
            // Elements are written in list order. A null element is passed to the adapter as is.
            typeAdapter.write(jsonWriter, item);
        }
    }

    /**
     * Reads elements with the adapter for the element type for as long as the reader has more. No array is begun or
     * ended here.
     *
     * @param gson The gson instance to use to read
     * @param valueType The class of the list elements
     * @param jsonReader The reader to read from
     * @param <T> The element type, should match the Class<T> passed in as valueType
     *
     * @throws IOException If an error occurs reading from the reader
     */
    static <T> ArrayList<T> readList(Gson gson, Class<T> valueType, JsonReader jsonReader) throws IOException {
        // A new list is built on every call, so the caller owns the result.
        ArrayList<T> returnList = new ArrayList<>();
        TypeAdapter<T> typeAdapter = gson.getAdapter(valueType);
        // The caller must already have called beginArray. hasNext turns false at the closing
        // bracket and leaves the reader there, so the caller still calls endArray. For example,
        // with the reader just past the '[' of an array of two objects, the loop reads twice and
        // returns a list of size 2 with the reader before ']'. For [] it returns an empty list.
        while (jsonReader.hasNext()) {
            // Each element is read in array order and appended, so a list index matches the
            // element's position in the array.
            returnList.add(typeAdapter.read(jsonReader));
        }
        return returnList;
    }

    /**
     * Maps each supported model type to its adapter below. Any other type gets null, so Gson falls back to its
     * other factories.
     */
    public static class ModelTypeAdapterFactory implements TypeAdapterFactory {
        /**
         * Gson calls create for a type it has no cached adapter for, and each call here builds a
         * new adapter. Gson caches the result, so there is normally one adapter per type per Gson.
         * The unchecked cast to TypeAdapter<T> holds because a branch only runs when T's raw class
         * is exactly the class that adapter handles.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Only the raw class is compared, so generic arguments are ignored. A request for
            // List<Video> has raw type List, matches nothing and gets null. Gson's collection
            // handling then asks for Video on its own, and that request lands in this factory.
            Class<? super T> rawType = type.getRawType();
            // The comparison is by class identity, not assignability, so a subclass of a listed
            // model does not match and falls through to null. Each class appears in only one
            // branch, so the order only changes how many checks run. For example, a VodList lookup
            // passes every earlier comparison before it matches.
            if (rawType == ConnectionCollection.class) {
                // The adapter receives the Gson that is asking, and later hands that same Gson to
                // ModelJsonHelper on each read and write.
                return (TypeAdapter<T>) new ConnectionCollectionAdapter(gson);
            } else if (rawType == VideoLog.class) {
                return (TypeAdapter<T>) new VideoLogAdapter(gson);
            } else if (rawType == VimeoAccount.class) {
                return (TypeAdapter<T>) new VimeoAccountAdapter(gson);
            } else if (rawType == UserList.class) {
                return (TypeAdapter<T>) new UserListAdapter(gson);
            } else if (rawType == PictureCollection.class) {
                return (TypeAdapter<T>) new PictureCollectionAdapter(gson);
            } else if (rawType == SearchFacet.class) {
                return (TypeAdapter<T>) new SearchFacetAdapter(gson);
            } else if (rawType == User.class) {
                return (TypeAdapter<T>) new UserAdapter(gson);
            } else if (rawType == Recommendation.class) {
                return (TypeAdapter<T>) new RecommendationAdapter(gson);
            } else if (rawType == UploadQuota.class) {
                return (TypeAdapter<T>) new UploadQuotaAdapter(gson);
            } else if (rawType == VideosPreference.class) {
                return (TypeAdapter<T>) new VideosPreferenceAdapter(gson);
            } else if (rawType == Channel.class) {
                return (TypeAdapter<T>) new ChannelAdapter(gson);
            } else if (rawType == Play.class) {
                return (TypeAdapter<T>) new PlayAdapter(gson);
            } else if (rawType == SearchResult.class) {
                return (TypeAdapter<T>) new SearchResultAdapter(gson);
            } else if (rawType == PinCodeInfo.class) {
                return (TypeAdapter<T>) new PinCodeInfoAdapter(gson);
            } else if (rawType == Quota.class) {
                return (TypeAdapter<T>) new QuotaAdapter(gson);
            } else if (rawType == StatsCollection.class) {
                return (TypeAdapter<T>) new StatsCollectionAdapter(gson);
            } else if (rawType == Connection.class) {
                return (TypeAdapter<T>) new ConnectionAdapter(gson);
            } else if (rawType == ChannelList.class) {
                return (TypeAdapter<T>) new ChannelListAdapter(gson);
            } else if (rawType == InteractionCollection.class) {
                return (TypeAdapter<T>) new InteractionCollectionAdapter(gson);
            } else if (rawType == PictureResource.class) {
                return (TypeAdapter<T>) new PictureResourceAdapter(gson);
            } else if (rawType == FeedItem.class) {
                return (TypeAdapter<T>) new FeedItemAdapter(gson);
            } else if (rawType == PlayProgress.class) {
                return (TypeAdapter<T>) new PlayProgressAdapter(gson);
            } else if (rawType == Picture.class) {
                return (TypeAdapter<T>) new PictureAdapter(gson);
            } else if (rawType == Space.class) {
                return (TypeAdapter<T>) new SpaceAdapter(gson);
            } else if (rawType == VideoList.class) {
                return (TypeAdapter<T>) new VideoListAdapter(gson);
            } else if (rawType == UserBadge.class) {
                return (TypeAdapter<T>) new UserBadgeAdapter(gson);
            } else if (rawType == CategoryList.class) {
                return (TypeAdapter<T>) new CategoryListAdapter(gson);
            } else if (rawType == FacetOption.class) {
                return (TypeAdapter<T>) new FacetOptionAdapter(gson);
            } else if (rawType == Tag.class) {
                return (TypeAdapter<T>) new TagAdapter(gson);
            } else if (rawType == Metadata.class) {
                return (TypeAdapter<T>) new MetadataAdapter(gson);
            } else if (rawType == CommentList.class) {
                return (TypeAdapter<T>) new CommentListAdapter(gson);
            } else if (rawType == VodItem.Publish.class) {
                return (TypeAdapter<T>) new VodItemPublishAdapter(gson);
            } else if (rawType == SearchFacetCollection.class) {
                return (TypeAdapter<T>) new SearchFacetCollectionAdapter(gson);
            } else if (rawType == Embed.class) {
                return (TypeAdapter<T>) new EmbedAdapter(gson);
            } else if (rawType == Email.class) {
                return (TypeAdapter<T>) new EmailAdapter(gson);
            } else if (rawType == Drm.class) {
                return (TypeAdapter<T>) new DrmAdapter(gson);
            } else if (rawType == Website.class) {
                return (TypeAdapter<T>) new WebsiteAdapter(gson);
            } else if (rawType == Paging.class) {
                return (TypeAdapter<T>) new PagingAdapter(gson);
            } else if (rawType == Group.class) {
                return (TypeAdapter<T>) new GroupAdapter(gson);
            } else if (rawType == Video.class) {
                return (TypeAdapter<T>) new VideoAdapter(gson);
            } else if (rawType == Privacy.class) {
                return (TypeAdapter<T>) new PrivacyAdapter(gson);
            } else if (rawType == SearchResponse.class) {
                return (TypeAdapter<T>) new SearchResponseAdapter(gson);
            } else if (rawType == Category.class) {
                return (TypeAdapter<T>) new CategoryAdapter(gson);
            } else if (rawType == Preferences.class) {
                return (TypeAdapter<T>) new PreferencesAdapter(gson);
            } else if (rawType == VideoFile.class) {
                return (TypeAdapter<T>) new VideoFileAdapter(gson);
            } else if (rawType == FeedList.class) {
                return (TypeAdapter<T>) new FeedListAdapter(gson);
            } else if (rawType == VodItem.class) {
                return (TypeAdapter<T>) new VodItemAdapter(gson);
            } else if (rawType == Comment.class) {
                return (TypeAdapter<T>) new CommentAdapter(gson);
            } else if (rawType == Interaction.class) {
                return (TypeAdapter<T>) new InteractionAdapter(gson);
            } else if (rawType == VodList.class) {
                return (TypeAdapter<T>) new VodListAdapter(gson);
            } else {
                // Returning null is how a TypeAdapterFactory declines a type. Gson then tries its
                // next factory, so an unlisted type uses whatever other adapters or reflection
                // that Gson has.
                return null;
            }
        }
    }

    /**
     * Built by the factory when the requested raw class is exactly VodList. read and write add
     * nothing of their own: each calls the public helper below, which passes the stream and the
     * stored Gson to ModelJsonHelper.
     */
    static class VodListAdapter extends TypeAdapter<VodList> {

        /**
         * Set once from the factory's Gson and never changed. It is the only state, so one
         * instance can serve repeated reads and writes.
         */
        private final Gson gson;

        public VodListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VodList read(JsonReader reader) throws IOException {
            return readVodList(reader);
        }

        @Override
        public void write(JsonWriter writer, VodList vodList) throws IOException {
            writeVodList(writer, vodList);
        }

        /**
         * Public so that code in this package holding this adapter can write a VodList directly to
         * a writer it is already driving, without a Gson lookup.
         */
        public void writeVodList(JsonWriter jsonWriter, VodList vodList) throws IOException {
            ModelJsonHelper.writeVodList(gson, jsonWriter, vodList);
        }

        public VodList readVodList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVodList(gson, jsonReader);
        }
    }

    /**
     * Reached through the VideoLog branch of the factory. VideoLog comes from the playback
     * package, but this adapter passes the stored Gson to ModelJsonHelper on every call in the
     * same way as the others.
     */
    static class VideoLogAdapter extends TypeAdapter<VideoLog> {

        private final Gson gson;

        public VideoLogAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * Neither direction checks for null here, so a null VideoLog or a JSON null reaches
         * ModelJsonHelper unchanged.
         */
        @Override
        public VideoLog read(JsonReader reader) throws IOException {
            return readVideoLog(reader);
        }

        @Override
        public void write(JsonWriter writer, VideoLog videoLog) throws IOException {
            writeVideoLog(writer, videoLog);
        }

        public void writeVideoLog(JsonWriter jsonWriter, VideoLog videoLog) throws IOException {
            ModelJsonHelper.writeVideoLog(gson, jsonWriter, videoLog);
        }

        public VideoLog readVideoLog(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVideoLog(gson, jsonReader);
        }
    }

    /**
     * Handles exactly Interaction. InteractionCollection has its own branch and adapter, so a
     * lookup for one type never reaches the other.
     */
    static class InteractionAdapter extends TypeAdapter<Interaction> {

        private final Gson gson;

        public InteractionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Interaction read(JsonReader reader) throws IOException {
            return readInteraction(reader);
        }

        @Override
        public void write(JsonWriter writer, Interaction interaction) throws IOException {
            writeInteraction(writer, interaction);
        }

        /**
         * Takes the writer positioned where the Interaction value belongs, so whatever
         * ModelJsonHelper emits is written at that point.
         */
        public void writeInteraction(JsonWriter jsonWriter, Interaction interaction) throws IOException {
            ModelJsonHelper.writeInteraction(gson, jsonWriter, interaction);
        }

        public Interaction readInteraction(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readInteraction(gson, jsonReader);
        }
    }

    /**
     * Serves the Comment branch of the factory. It handles a single Comment, while CommentList is
     * a distinct class with its own adapter.
     */
    static class CommentAdapter extends TypeAdapter<Comment> {

        private final Gson gson;

        public CommentAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Comment read(JsonReader reader) throws IOException {
            return readComment(reader);
        }

        @Override
        public void write(JsonWriter writer, Comment comment) throws IOException {
            writeComment(writer, comment);
        }

        public void writeComment(JsonWriter jsonWriter, Comment comment) throws IOException {
            ModelJsonHelper.writeComment(gson, jsonWriter, comment);
        }

        /**
         * The reader must stand at the start of the Comment value. The result is whatever
         * ModelJsonHelper.readComment returns for that position.
         */
        public Comment readComment(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readComment(gson, jsonReader);
        }
    }

    /**
     * Covers VodItem itself only. Its nested Publish class is looked up separately and served by
     * VodItemPublishAdapter, because the factory compares exact classes.
     */
    static class VodItemAdapter extends TypeAdapter<VodItem> {

        /**
         * Final reference to the Gson that created this adapter.
         */
        private final Gson gson;

        public VodItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VodItem read(JsonReader reader) throws IOException {
            return readVodItem(reader);
        }

        @Override
        public void write(JsonWriter writer, VodItem vodItem) throws IOException {
            writeVodItem(writer, vodItem);
        }

        public void writeVodItem(JsonWriter jsonWriter, VodItem vodItem) throws IOException {
            ModelJsonHelper.writeVodItem(gson, jsonWriter, vodItem);
        }

        public VodItem readVodItem(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVodItem(gson, jsonReader);
        }
    }

    /**
     * Chosen when the raw type is FeedList. The overridden read and write are the methods Gson
     * calls; they forward to readFeedList and writeFeedList, which pass the stored Gson to
     * ModelJsonHelper.
     */
    static class FeedListAdapter extends TypeAdapter<FeedList> {

        private final Gson gson;

        public FeedListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public FeedList read(JsonReader reader) throws IOException {
            return readFeedList(reader);
        }

        @Override
        public void write(JsonWriter writer, FeedList feedList) throws IOException {
            writeFeedList(writer, feedList);
        }

        public void writeFeedList(JsonWriter jsonWriter, FeedList feedList) throws IOException {
            ModelJsonHelper.writeFeedList(gson, jsonWriter, feedList);
        }

        public FeedList readFeedList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readFeedList(gson, jsonReader);
        }
    }

    /**
     * Created for VideoFile lookups. It holds nothing but the Gson, so the instance Gson caches
     * for this type can be reused for every VideoFile that Gson reads or writes.
     */
    static class VideoFileAdapter extends TypeAdapter<VideoFile> {

        private final Gson gson;

        public VideoFileAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VideoFile read(JsonReader reader) throws IOException {
            return readVideoFile(reader);
        }

        @Override
        public void write(JsonWriter writer, VideoFile videoFile) throws IOException {
            writeVideoFile(writer, videoFile);
        }

        public void writeVideoFile(JsonWriter jsonWriter, VideoFile videoFile) throws IOException {
            ModelJsonHelper.writeVideoFile(gson, jsonWriter, videoFile);
        }

        public VideoFile readVideoFile(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVideoFile(gson, jsonReader);
        }
    }

    /**
     * Serves Preferences. VideosPreference is a different class reached by a different branch and
     * adapter, so a change here does not affect it.
     */
    static class PreferencesAdapter extends TypeAdapter<Preferences> {

        private final Gson gson;

        public PreferencesAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Preferences read(JsonReader reader) throws IOException {
            return readPreferences(reader);
        }

        @Override
        public void write(JsonWriter writer, Preferences preferences) throws IOException {
            writePreferences(writer, preferences);
        }

        public void writePreferences(JsonWriter jsonWriter, Preferences preferences) throws IOException {
            ModelJsonHelper.writePreferences(gson, jsonWriter, preferences);
        }

        public Preferences readPreferences(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPreferences(gson, jsonReader);
        }
    }

    /**
     * Handles one Category at a time. CategoryList has its own branch, so a lookup for the list
     * class never arrives here.
     */
    static class CategoryAdapter extends TypeAdapter<Category> {

        private final Gson gson;

        public CategoryAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Category read(JsonReader reader) throws IOException {
            return readCategory(reader);
        }

        @Override
        public void write(JsonWriter writer, Category category) throws IOException {
            writeCategory(writer, category);
        }

        public void writeCategory(JsonWriter jsonWriter, Category category) throws IOException {
            ModelJsonHelper.writeCategory(gson, jsonWriter, category);
        }

        public Category readCategory(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readCategory(gson, jsonReader);
        }
    }

    /**
     * Factory branch for SearchResponse from the search package. The adapter keeps the asking
     * Gson, so ModelJsonHelper gets the same instance on every read and write.
     */
    static class SearchResponseAdapter extends TypeAdapter<SearchResponse> {

        private final Gson gson;

        public SearchResponseAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SearchResponse read(JsonReader reader) throws IOException {
            return readSearchResponse(reader);
        }

        @Override
        public void write(JsonWriter writer, SearchResponse searchResponse) throws IOException {
            writeSearchResponse(writer, searchResponse);
        }

        public void writeSearchResponse(JsonWriter jsonWriter, SearchResponse searchResponse) throws IOException {
            ModelJsonHelper.writeSearchResponse(gson, jsonWriter, searchResponse);
        }

        public SearchResponse readSearchResponse(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readSearchResponse(gson, jsonReader);
        }
    }

    /**
     * Matches only the Privacy class. Each direction is a single call into ModelJsonHelper with
     * the stored Gson.
     */
    static class PrivacyAdapter extends TypeAdapter<Privacy> {

        private final Gson gson;

        public PrivacyAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Privacy read(JsonReader reader) throws IOException {
            return readPrivacy(reader);
        }

        @Override
        public void write(JsonWriter writer, Privacy privacy) throws IOException {
            writePrivacy(writer, privacy);
        }

        /**
         * Public entry for code in this package that already holds a PrivacyAdapter and an open
         * writer.
         */
        public void writePrivacy(JsonWriter jsonWriter, Privacy privacy) throws IOException {
            ModelJsonHelper.writePrivacy(gson, jsonWriter, privacy);
        }

        public Privacy readPrivacy(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPrivacy(gson, jsonReader);
        }
    }

    /**
     * Used when Gson is asked for Video, including when Gson's collection handling asks for the
     * element type Video, because that request reaches the Video branch of the factory.
     */
    static class VideoAdapter extends TypeAdapter<Video> {

        private final Gson gson;

        public VideoAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Video read(JsonReader reader) throws IOException {
            return readVideo(reader);
        }

        @Override
        public void write(JsonWriter writer, Video video) throws IOException {
            writeVideo(writer, video);
        }

        public void writeVideo(JsonWriter jsonWriter, Video video) throws IOException {
            ModelJsonHelper.writeVideo(gson, jsonWriter, video);
        }

        public Video readVideo(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVideo(gson, jsonReader);
        }
    }

    /**
     * Exact-class match on Group. The constructor only records the Gson, so creating the adapter
     * does no lookups of its own.
     */
    static class GroupAdapter extends TypeAdapter<Group> {

        private final Gson gson;

        public GroupAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Group read(JsonReader reader) throws IOException {
            return readGroup(reader);
        }

        @Override
        public void write(JsonWriter writer, Group group) throws IOException {
            writeGroup(writer, group);
        }

        public void writeGroup(JsonWriter jsonWriter, Group group) throws IOException {
            ModelJsonHelper.writeGroup(gson, jsonWriter, group);
        }

        public Group readGroup(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readGroup(gson, jsonReader);
        }
    }

    /**
     * Serves Paging. Whatever object, or null, ModelJsonHelper.readPaging returns is handed back
     * to Gson unchanged.
     */
    static class PagingAdapter extends TypeAdapter<Paging> {

        private final Gson gson;

        public PagingAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Paging read(JsonReader reader) throws IOException {
            return readPaging(reader);
        }

        @Override
        public void write(JsonWriter writer, Paging paging) throws IOException {
            writePaging(writer, paging);
        }

        public void writePaging(JsonWriter jsonWriter, Paging paging) throws IOException {
            ModelJsonHelper.writePaging(gson, jsonWriter, paging);
        }

        public Paging readPaging(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPaging(gson, jsonReader);
        }
    }

    /**
     * Adapter for Website values. write hands the writer and value to writeWebsite, which adds the
     * stored Gson and calls ModelJsonHelper.
     */
    static class WebsiteAdapter extends TypeAdapter<Website> {

        private final Gson gson;

        public WebsiteAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Website read(JsonReader reader) throws IOException {
            return readWebsite(reader);
        }

        @Override
        public void write(JsonWriter writer, Website website) throws IOException {
            writeWebsite(writer, website);
        }

        public void writeWebsite(JsonWriter jsonWriter, Website website) throws IOException {
            ModelJsonHelper.writeWebsite(gson, jsonWriter, website);
        }

        public Website readWebsite(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readWebsite(gson, jsonReader);
        }
    }

    /**
     * Drm comes from the playback package and is matched by its own branch. The adapter forwards
     * the value without inspecting it.
     */
    static class DrmAdapter extends TypeAdapter<Drm> {

        private final Gson gson;

        public DrmAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Drm read(JsonReader reader) throws IOException {
            return readDrm(reader);
        }

        @Override
        public void write(JsonWriter writer, Drm drm) throws IOException {
            writeDrm(writer, drm);
        }

        public void writeDrm(JsonWriter jsonWriter, Drm drm) throws IOException {
            ModelJsonHelper.writeDrm(gson, jsonWriter, drm);
        }

        public Drm readDrm(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readDrm(gson, jsonReader);
        }
    }

    /**
     * For Email only. The helper methods are public, but the class is package-private, so only
     * code in this package can reach them.
     */
    static class EmailAdapter extends TypeAdapter<Email> {

        private final Gson gson;

        public EmailAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Email read(JsonReader reader) throws IOException {
            return readEmail(reader);
        }

        @Override
        public void write(JsonWriter writer, Email email) throws IOException {
            writeEmail(writer, email);
        }

        public void writeEmail(JsonWriter jsonWriter, Email email) throws IOException {
            ModelJsonHelper.writeEmail(gson, jsonWriter, email);
        }

        public Email readEmail(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readEmail(gson, jsonReader);
        }
    }

    /**
     * Built for Embed lookups. Each call uses the Gson captured at construction, not any other
     * Gson the caller might hold.
     */
    static class EmbedAdapter extends TypeAdapter<Embed> {

        private final Gson gson;

        public EmbedAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Embed read(JsonReader reader) throws IOException {
            return readEmbed(reader);
        }

        @Override
        public void write(JsonWriter writer, Embed embed) throws IOException {
            writeEmbed(writer, embed);
        }

        public void writeEmbed(JsonWriter jsonWriter, Embed embed) throws IOException {
            ModelJsonHelper.writeEmbed(gson, jsonWriter, embed);
        }

        public Embed readEmbed(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readEmbed(gson, jsonReader);
        }
    }

    /**
     * Covers SearchFacetCollection. A single SearchFacet and a FacetOption have their own branches
     * and adapters, so each of these classes is looked up on its own.
     */
    static class SearchFacetCollectionAdapter extends TypeAdapter<SearchFacetCollection> {

        private final Gson gson;

        public SearchFacetCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SearchFacetCollection read(JsonReader reader) throws IOException {
            return readSearchFacetCollection(reader);
        }

        @Override
        public void write(JsonWriter writer, SearchFacetCollection searchFacetCollection) throws IOException {
            writeSearchFacetCollection(writer, searchFacetCollection);
        }

        public void writeSearchFacetCollection(JsonWriter jsonWriter, SearchFacetCollection searchFacetCollection) throws IOException {
            ModelJsonHelper.writeSearchFacetCollection(gson, jsonWriter, searchFacetCollection);
        }

        public SearchFacetCollection readSearchFacetCollection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readSearchFacetCollection(gson, jsonReader);
        }
    }

    /**
     * Adapter for the nested VodItem.Publish class, reached by the factory branch that compares
     * against VodItem.Publish.class. The helper names join the outer and inner class names, as the
     * ModelJsonHelper methods they call do.
     */
    static class VodItemPublishAdapter extends TypeAdapter<VodItem.Publish> {

        private final Gson gson;

        public VodItemPublishAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VodItem.Publish read(JsonReader reader) throws IOException {
            return readVodItemPublish(reader);
        }

        @Override
        public void write(JsonWriter writer, VodItem.Publish publish) throws IOException {
            writeVodItemPublish(writer, publish);
        }

        public void writeVodItemPublish(JsonWriter jsonWriter, VodItem.Publish publish) throws IOException {
            ModelJsonHelper.writeVodItemPublish(gson, jsonWriter, publish);
        }

        public VodItem.Publish readVodItemPublish(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVodItemPublish(gson, jsonReader);
        }
    }

    /**
     * Serves CommentList as a whole. How its contents are read and written is left to
     * ModelJsonHelper.readCommentList and writeCommentList.
     */
    static class CommentListAdapter extends TypeAdapter<CommentList> {

        private final Gson gson;

        public CommentListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public CommentList read(JsonReader reader) throws IOException {
            return readCommentList(reader);
        }

        @Override
        public void write(JsonWriter writer, CommentList commentList) throws IOException {
            writeCommentList(writer, commentList);
        }

        public void writeCommentList(JsonWriter jsonWriter, CommentList commentList) throws IOException {
            ModelJsonHelper.writeCommentList(gson, jsonWriter, commentList);
        }

        public CommentList readCommentList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readCommentList(gson, jsonReader);
        }
    }

    /**
     * Matched for Metadata. The Gson field is final and assigned in the constructor, so no read or
     * write can run before it is set.
     */
    static class MetadataAdapter extends TypeAdapter<Metadata> {

        private final Gson gson;

        public MetadataAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Metadata read(JsonReader reader) throws IOException {
            return readMetadata(reader);
        }

        @Override
        public void write(JsonWriter writer, Metadata metadata) throws IOException {
            writeMetadata(writer, metadata);
        }

        public void writeMetadata(JsonWriter jsonWriter, Metadata metadata) throws IOException {
            ModelJsonHelper.writeMetadata(gson, jsonWriter, metadata);
        }

        public Metadata readMetadata(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readMetadata(gson, jsonReader);
        }
    }

    /**
     * Tag lookups end here. read and write each make one call and return, leaving the reader or
     * writer wherever ModelJsonHelper left it.
     */
    static class TagAdapter extends TypeAdapter<Tag> {

        private final Gson gson;

        public TagAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Tag read(JsonReader reader) throws IOException {
            return readTag(reader);
        }

        @Override
        public void write(JsonWriter writer, Tag tag) throws IOException {
            writeTag(writer, tag);
        }

        public void writeTag(JsonWriter jsonWriter, Tag tag) throws IOException {
            ModelJsonHelper.writeTag(gson, jsonWriter, tag);
        }

        public Tag readTag(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readTag(gson, jsonReader);
        }
    }

    /**
     * Handles FacetOption from the search package. A JSON null is not intercepted here, so
     * ModelJsonHelper.readFacetOption sees it.
     */
    static class FacetOptionAdapter extends TypeAdapter<FacetOption> {

        private final Gson gson;

        public FacetOptionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public FacetOption read(JsonReader reader) throws IOException {
            return readFacetOption(reader);
        }

        @Override
        public void write(JsonWriter writer, FacetOption facetOption) throws IOException {
            writeFacetOption(writer, facetOption);
        }

        public void writeFacetOption(JsonWriter jsonWriter, FacetOption facetOption) throws IOException {
            ModelJsonHelper.writeFacetOption(gson, jsonWriter, facetOption);
        }

        public FacetOption readFacetOption(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readFacetOption(gson, jsonReader);
        }
    }

    /**
     * Chosen for CategoryList. There is typically one instance per Gson, because Gson caches the
     * adapter the factory returns.
     */
    static class CategoryListAdapter extends TypeAdapter<CategoryList> {

        private final Gson gson;

        public CategoryListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public CategoryList read(JsonReader reader) throws IOException {
            return readCategoryList(reader);
        }

        @Override
        public void write(JsonWriter writer, CategoryList categoryList) throws IOException {
            writeCategoryList(writer, categoryList);
        }

        public void writeCategoryList(JsonWriter jsonWriter, CategoryList categoryList) throws IOException {
            ModelJsonHelper.writeCategoryList(gson, jsonWriter, categoryList);
        }

        public CategoryList readCategoryList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readCategoryList(gson, jsonReader);
        }
    }

    /**
     * For UserBadge. Apart from the Gson the adapter has no state, so reusing it across calls
     * carries no data from one call to the next.
     */
    static class UserBadgeAdapter extends TypeAdapter<UserBadge> {

        private final Gson gson;

        public UserBadgeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public UserBadge read(JsonReader reader) throws IOException {
            return readUserBadge(reader);
        }

        @Override
        public void write(JsonWriter writer, UserBadge userBadge) throws IOException {
            writeUserBadge(writer, userBadge);
        }

        public void writeUserBadge(JsonWriter jsonWriter, UserBadge userBadge) throws IOException {
            ModelJsonHelper.writeUserBadge(gson, jsonWriter, userBadge);
        }

        public UserBadge readUserBadge(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readUserBadge(gson, jsonReader);
        }
    }

    /**
     * Serves VideoList lookups. The list class goes through here, while the factory's separate
     * Video branch serves requests for a single Video.
     */
    static class VideoListAdapter extends TypeAdapter<VideoList> {

        private final Gson gson;

        public VideoListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VideoList read(JsonReader reader) throws IOException {
            return readVideoList(reader);
        }

        @Override
        public void write(JsonWriter writer, VideoList videoList) throws IOException {
            writeVideoList(writer, videoList);
        }

        public void writeVideoList(JsonWriter jsonWriter, VideoList videoList) throws IOException {
            ModelJsonHelper.writeVideoList(gson, jsonWriter, videoList);
        }

        public VideoList readVideoList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVideoList(gson, jsonReader);
        }
    }

    /**
     * Adapter for Space. Both stream methods forward straight to ModelJsonHelper, with the stored
     * Gson as the first argument.
     */
    static class SpaceAdapter extends TypeAdapter<Space> {

        private final Gson gson;

        public SpaceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Space read(JsonReader reader) throws IOException {
            return readSpace(reader);
        }

        @Override
        public void write(JsonWriter writer, Space space) throws IOException {
            writeSpace(writer, space);
        }

        public void writeSpace(JsonWriter jsonWriter, Space space) throws IOException {
            ModelJsonHelper.writeSpace(gson, jsonWriter, space);
        }

        public Space readSpace(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readSpace(gson, jsonReader);
        }
    }

    /**
     * Matched for Picture. PictureResource and PictureCollection are distinct classes with their
     * own branches, so a Picture lookup never yields their adapters.
     */
    static class PictureAdapter extends TypeAdapter<Picture> {

        private final Gson gson;

        public PictureAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Picture read(JsonReader reader) throws IOException {
            return readPicture(reader);
        }

        @Override
        public void write(JsonWriter writer, Picture picture) throws IOException {
            writePicture(writer, picture);
        }

        public void writePicture(JsonWriter jsonWriter, Picture picture) throws IOException {
            ModelJsonHelper.writePicture(gson, jsonWriter, picture);
        }

        public Picture readPicture(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPicture(gson, jsonReader);
        }
    }

    /**
     * For PlayProgress from the playback package. A subclass of PlayProgress would not reach this
     * adapter, because the factory tests class identity.
     */
    static class PlayProgressAdapter extends TypeAdapter<PlayProgress> {

        private final Gson gson;

        public PlayProgressAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public PlayProgress read(JsonReader reader) throws IOException {
            return readPlayProgress(reader);
        }

        @Override
        public void write(JsonWriter writer, PlayProgress playProgress) throws IOException {
            writePlayProgress(writer, playProgress);
        }

        public void writePlayProgress(JsonWriter jsonWriter, PlayProgress playProgress) throws IOException {
            ModelJsonHelper.writePlayProgress(gson, jsonWriter, playProgress);
        }

        public PlayProgress readPlayProgress(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPlayProgress(gson, jsonReader);
        }
    }

    /**
     * Serves single FeedItem values. FeedList is handled by its own adapter.
     */
    static class FeedItemAdapter extends TypeAdapter<FeedItem> {

        private final Gson gson;

        public FeedItemAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public FeedItem read(JsonReader reader) throws IOException {
            return readFeedItem(reader);
        }

        @Override
        public void write(JsonWriter writer, FeedItem feedItem) throws IOException {
            writeFeedItem(writer, feedItem);
        }

        public void writeFeedItem(JsonWriter jsonWriter, FeedItem feedItem) throws IOException {
            ModelJsonHelper.writeFeedItem(gson, jsonWriter, feedItem);
        }

        public FeedItem readFeedItem(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readFeedItem(gson, jsonReader);
        }
    }

    /**
     * Same shape as the adapters above. The overridden methods name their stream parameters in and
     * out and the value value; the names have no effect on behaviour.
     */
    static class PictureResourceAdapter extends TypeAdapter<PictureResource> {

        private final Gson gson;

        public PictureResourceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public PictureResource read(JsonReader in) throws IOException {
            return readPictureResource(in);
        }

        @Override
        public void write(JsonWriter out, PictureResource value) throws IOException {
            writePictureResource(out, value);
        }

        public void writePictureResource(JsonWriter jsonWriter, PictureResource pictureResource) throws IOException {
            ModelJsonHelper.writePictureResource(gson, jsonWriter, pictureResource);
        }

        public PictureResource readPictureResource(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPictureResource(gson, jsonReader);
        }
    }

    /**
     * Used for InteractionCollection, which is a different class from Interaction and so has its
     * own branch.
     */
    static class InteractionCollectionAdapter extends TypeAdapter<InteractionCollection> {

        private final Gson gson;

        public InteractionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public InteractionCollection read(JsonReader in) throws IOException {
            return readInteractionCollection(in);
        }

        @Override
        public void write(JsonWriter out, InteractionCollection value) throws IOException {
            writeInteractionCollection(out, value);
        }

        public void writeInteractionCollection(JsonWriter jsonWriter, InteractionCollection interactionCollection) throws IOException {
            ModelJsonHelper.writeInteractionCollection(gson, jsonWriter, interactionCollection);
        }

        public InteractionCollection readInteractionCollection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readInteractionCollection(gson, jsonReader);
        }
    }

    /**
     * Serves ChannelList. The Gson it stores is the one whose getAdapter call led Gson to ask the
     * factory.
     */
    static class ChannelListAdapter extends TypeAdapter<ChannelList> {

        private final Gson gson;

        public ChannelListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public ChannelList read(JsonReader in) throws IOException {
            return readChannelList(in);
        }

        @Override
        public void write(JsonWriter out, ChannelList value) throws IOException {
            writeChannelList(out, value);
        }

        public void writeChannelList(JsonWriter jsonWriter, ChannelList channelList) throws IOException {
            ModelJsonHelper.writeChannelList(gson, jsonWriter, channelList);
        }

        public ChannelList readChannelList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readChannelList(gson, jsonReader);
        }
    }

    /**
     * Handles Connection alone. ConnectionCollection is matched by the first branch of the factory
     * and served by ConnectionCollectionAdapter.
     */
    static class ConnectionAdapter extends TypeAdapter<Connection> {

        private final Gson gson;

        public ConnectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Connection read(JsonReader in) throws IOException {
            return readConnection(in);
        }

        @Override
        public void write(JsonWriter out, Connection value) throws IOException {
            writeConnection(out, value);
        }

        public void writeConnection(JsonWriter jsonWriter, Connection connection) throws IOException {
            ModelJsonHelper.writeConnection(gson, jsonWriter, connection);
        }

        public Connection readConnection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readConnection(gson, jsonReader);
        }
    }

    /**
     * Adapter for StatsCollection. It forwards both directions to ModelJsonHelper with the stored
     * Gson.
     */
    static class StatsCollectionAdapter extends TypeAdapter<StatsCollection> {

        private final Gson gson;

        public StatsCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public StatsCollection read(JsonReader in) throws IOException {
            return readStatsCollection(in);
        }

        @Override
        public void write(JsonWriter out, StatsCollection value) throws IOException {
            writeStatsCollection(out, value);
        }

        public void writeStatsCollection(JsonWriter jsonWriter, StatsCollection statsCollection) throws IOException {
            ModelJsonHelper.writeStatsCollection(gson, jsonWriter, statsCollection);
        }

        public StatsCollection readStatsCollection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readStatsCollection(gson, jsonReader);
        }
    }

    /**
     * For Quota. UploadQuota is a separate class with a separate adapter, because the factory
     * never matches related classes to each other.
     */
    static class QuotaAdapter extends TypeAdapter<Quota> {

        private final Gson gson;

        public QuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Quota read(JsonReader in) throws IOException {
            return readQuota(in);
        }

        @Override
        public void write(JsonWriter out, Quota value) throws IOException {
            writeQuota(out, value);
        }

        public void writeQuota(JsonWriter jsonWriter, Quota quota) throws IOException {
            ModelJsonHelper.writeQuota(gson, jsonWriter, quota);
        }

        public Quota readQuota(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readQuota(gson, jsonReader);
        }
    }

    /**
     * Matched by the PinCodeInfo branch. read returns the result of
     * ModelJsonHelper.readPinCodeInfo without any check.
     */
    static class PinCodeInfoAdapter extends TypeAdapter<PinCodeInfo> {

        private final Gson gson;

        public PinCodeInfoAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public PinCodeInfo read(JsonReader in) throws IOException {
            return readPinCodeInfo(in);
        }

        @Override
        public void write(JsonWriter out, PinCodeInfo value) throws IOException {
            writePinCodeInfo(out, value);
        }

        public void writePinCodeInfo(JsonWriter jsonWriter, PinCodeInfo pinCodeInfo) throws IOException {
            ModelJsonHelper.writePinCodeInfo(gson, jsonWriter, pinCodeInfo);
        }

        public PinCodeInfo readPinCodeInfo(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPinCodeInfo(gson, jsonReader);
        }
    }

    /**
     * Serves SearchResult. SearchResponse has its own adapter, so at this level the two search
     * classes are read and written independently.
     */
    static class SearchResultAdapter extends TypeAdapter<SearchResult> {

        private final Gson gson;

        public SearchResultAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SearchResult read(JsonReader in) throws IOException {
            return readSearchResult(in);
        }

        @Override
        public void write(JsonWriter out, SearchResult value) throws IOException {
            writeSearchResult(out, value);
        }

        public void writeSearchResult(JsonWriter jsonWriter, SearchResult searchResult) throws IOException {
            ModelJsonHelper.writeSearchResult(gson, jsonWriter, searchResult);
        }

        public SearchResult readSearchResult(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readSearchResult(gson, jsonReader);
        }
    }

    /**
     * For Play from the playback package. Each factory call creates a new adapter, but Gson
     * normally keeps the one it gets first for the type.
     */
    static class PlayAdapter extends TypeAdapter<Play> {

        private final Gson gson;

        public PlayAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Play read(JsonReader in) throws IOException {
            return readPlay(in);
        }

        @Override
        public void write(JsonWriter out, Play value) throws IOException {
            writePlay(out, value);
        }

        public void writePlay(JsonWriter jsonWriter, Play play) throws IOException {
            ModelJsonHelper.writePlay(gson, jsonWriter, play);
        }

        public Play readPlay(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPlay(gson, jsonReader);
        }
    }

    /**
     * Handles Channel. The public readChannel and writeChannel let code in this package reuse an
     * existing instance instead of looking one up.
     */
    static class ChannelAdapter extends TypeAdapter<Channel> {

        private final Gson gson;

        public ChannelAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Channel read(JsonReader in) throws IOException {
            return readChannel(in);
        }

        @Override
        public void write(JsonWriter out, Channel value) throws IOException {
            writeChannel(out, value);
        }

        public void writeChannel(JsonWriter jsonWriter, Channel channel) throws IOException {
            ModelJsonHelper.writeChannel(gson, jsonWriter, channel);
        }

        public Channel readChannel(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readChannel(gson, jsonReader);
        }
    }

    /**
     * Serves VideosPreference, which is matched separately from Preferences.
     */
    static class VideosPreferenceAdapter extends TypeAdapter<VideosPreference> {

        private final Gson gson;

        public VideosPreferenceAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VideosPreference read(JsonReader in) throws IOException {
            return readVideosPreference(in);
        }

        @Override
        public void write(JsonWriter out, VideosPreference value) throws IOException {
            writeVideosPreference(out, value);
        }

        public void writeVideosPreference(JsonWriter jsonWriter, VideosPreference videosPreference) throws IOException {
            ModelJsonHelper.writeVideosPreference(gson, jsonWriter, videosPreference);
        }

        public VideosPreference readVideosPreference(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVideosPreference(gson, jsonReader);
        }
    }

    /**
     * For UploadQuota. All conversion happens in ModelJsonHelper, so this class only carries the
     * Gson to it.
     */
    static class UploadQuotaAdapter extends TypeAdapter<UploadQuota> {

        private final Gson gson;

        public UploadQuotaAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public UploadQuota read(JsonReader in) throws IOException {
            return readUploadQuota(in);
        }

        @Override
        public void write(JsonWriter out, UploadQuota value) throws IOException {
            writeUploadQuota(out, value);
        }

        public void writeUploadQuota(JsonWriter jsonWriter, UploadQuota uploadQuota) throws IOException {
            ModelJsonHelper.writeUploadQuota(gson, jsonWriter, uploadQuota);
        }

        public UploadQuota readUploadQuota(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readUploadQuota(gson, jsonReader);
        }
    }

    /**
     * Matched for Recommendation. The only work here is passing the stored Gson along with the
     * stream.
     */
    static class RecommendationAdapter extends TypeAdapter<Recommendation> {

        private final Gson gson;

        public RecommendationAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Recommendation read(JsonReader reader) throws IOException {
            return readRecommendation(reader);
        }

        @Override
        public void write(JsonWriter writer, Recommendation recommendation) throws IOException {
            writeRecommendation(writer, recommendation);
        }

        public void writeRecommendation(JsonWriter jsonWriter, Recommendation recommendation) throws IOException {
            ModelJsonHelper.writeRecommendation(gson, jsonWriter, recommendation);
        }

        public Recommendation readRecommendation(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readRecommendation(gson, jsonReader);
        }
    }

    /**
     * Handles User. UserList and UserBadge are separate classes with their own branches and
     * adapters.
     */
    static class UserAdapter extends TypeAdapter<User> {

        private final Gson gson;

        public UserAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public User read(JsonReader reader) throws IOException {
            return readUser(reader);
        }

        @Override
        public void write(JsonWriter writer, User user) throws IOException {
            writeUser(writer, user);
        }

        public void writeUser(JsonWriter jsonWriter, User user) throws IOException {
            ModelJsonHelper.writeUser(gson, jsonWriter, user);
        }

        public User readUser(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readUser(gson, jsonReader);
        }
    }

    /**
     * For one SearchFacet. SearchFacetCollection lookups go to their own adapter.
     */
    static class SearchFacetAdapter extends TypeAdapter<SearchFacet> {

        private final Gson gson;

        public SearchFacetAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SearchFacet read(JsonReader reader) throws IOException {
            return readSearchFacet(reader);
        }

        @Override
        public void write(JsonWriter writer, SearchFacet searchFacet) throws IOException {
            writeSearchFacet(writer, searchFacet);
        }

        public void writeSearchFacet(JsonWriter jsonWriter, SearchFacet searchFacet) throws IOException {
            ModelJsonHelper.writeSearchFacet(gson, jsonWriter, searchFacet);
        }

        public SearchFacet readSearchFacet(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readSearchFacet(gson, jsonReader);
        }
    }

    /**
     * Adapter for PictureCollection. It reads and writes through ModelJsonHelper with the Gson
     * captured at construction.
     */
    static class PictureCollectionAdapter extends TypeAdapter<PictureCollection> {

        private final Gson gson;

        public PictureCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public PictureCollection read(JsonReader reader) throws IOException {
            return readPictureCollection(reader);
        }

        @Override
        public void write(JsonWriter writer, PictureCollection pictureCollection) throws IOException {
            writePictureCollection(writer, pictureCollection);
        }

        public void writePictureCollection(JsonWriter jsonWriter, PictureCollection pictureCollection) throws IOException {
            ModelJsonHelper.writePictureCollection(gson, jsonWriter, pictureCollection);
        }

        public PictureCollection readPictureCollection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readPictureCollection(gson, jsonReader);
        }
    }

    /**
     * Serves UserList. A single User is a different class and goes to UserAdapter.
     */
    static class UserListAdapter extends TypeAdapter<UserList> {

        private final Gson gson;

        public UserListAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public UserList read(JsonReader reader) throws IOException {
            return readUserList(reader);
        }

        @Override
        public void write(JsonWriter writer, UserList userList) throws IOException {
            writeUserList(writer, userList);
        }

        public void writeUserList(JsonWriter jsonWriter, UserList userList) throws IOException {
            ModelJsonHelper.writeUserList(gson, jsonWriter, userList);
        }

        public UserList readUserList(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readUserList(gson, jsonReader);
        }
    }

    /**
     * Reached through the VimeoAccount branch. A null value on write is not checked before it is
     * passed to ModelJsonHelper.writeVimeoAccount.
     */
    static class VimeoAccountAdapter extends TypeAdapter<VimeoAccount> {

        private final Gson gson;

        public VimeoAccountAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public VimeoAccount read(JsonReader reader) throws IOException {
            return readVimeoAccount(reader);
        }

        @Override
        public void write(JsonWriter writer, VimeoAccount vimeoAccount) throws IOException {
            writeVimeoAccount(writer, vimeoAccount);
        }

        public void writeVimeoAccount(JsonWriter jsonWriter, VimeoAccount vimeoAccount) throws IOException {
            ModelJsonHelper.writeVimeoAccount(gson, jsonWriter, vimeoAccount);
        }

        public VimeoAccount readVimeoAccount(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readVimeoAccount(gson, jsonReader);
        }
    }

    /**
     * Serves the class checked first in the factory chain, so a lookup for it costs one
     * comparison. It forwards to ModelJsonHelper in the same way as the other adapters.
     */
    static class ConnectionCollectionAdapter extends TypeAdapter<ConnectionCollection> {

        private final Gson gson;

        public ConnectionCollectionAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public ConnectionCollection read(JsonReader reader) throws IOException {
            return readConnectionCollection(reader);
        }

        @Override
        public void write(JsonWriter writer, ConnectionCollection connectionCollection) throws IOException {
            writeConnectionCollection(writer, connectionCollection);
        }

        public void writeConnectionCollection(JsonWriter jsonWriter, ConnectionCollection connectionCollection) throws IOException {
            ModelJsonHelper.writeConnectionCollection(gson, jsonWriter, connectionCollection);
        }

        public ConnectionCollection readConnectionCollection(JsonReader jsonReader) throws IOException {
            return ModelJsonHelper.readConnectionCollection(gson, jsonReader);
        }
    }
}
