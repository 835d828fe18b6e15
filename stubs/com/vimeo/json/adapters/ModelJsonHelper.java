// Stand-in for ModelJsonHelper, whose work the Vimeo networking library does only in a class of its own package
// (ParseUtils): writes and reads each model, handing on to the library's public Stag type adapters.
package com.vimeo.json.adapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import com.vimeo.stag.generated.Stag;

import java.io.IOException;

// Each model is written and read by a Gson of its own (the given one would hand it back to TypeAdapterUtils).
final class ModelJsonHelper {
    private static final Gson MODELS = new GsonBuilder().registerTypeAdapterFactory(new Stag.Factory()).create();

    /**
     * For this call Gson.toJson puts MODELS's own settings on the writer, so named null values are
     * dropped even when the caller's Gson serializes nulls; the g argument of every helper below
     * is never read.
     */
    private static void write(JsonWriter writer, Object model) throws IOException {
        MODELS.toJson(model, model == null ? Object.class : model.getClass(), writer);
    }

    private static <T> T read(JsonReader reader, Class<T> type) throws IOException {
        return MODELS.fromJson(reader, type);
    }

    static void writeCategory(Gson g, JsonWriter w, Category v) throws IOException { write(w, v); }
    static Category readCategory(Gson g, JsonReader r) throws IOException { return read(r, Category.class); }
    static void writeCategoryList(Gson g, JsonWriter w, CategoryList v) throws IOException { write(w, v); }
    static CategoryList readCategoryList(Gson g, JsonReader r) throws IOException { return read(r, CategoryList.class); }
    static void writeChannel(Gson g, JsonWriter w, Channel v) throws IOException { write(w, v); }
    static Channel readChannel(Gson g, JsonReader r) throws IOException { return read(r, Channel.class); }
    static void writeChannelList(Gson g, JsonWriter w, ChannelList v) throws IOException { write(w, v); }
    static ChannelList readChannelList(Gson g, JsonReader r) throws IOException { return read(r, ChannelList.class); }
    static void writeComment(Gson g, JsonWriter w, Comment v) throws IOException { write(w, v); }
    static Comment readComment(Gson g, JsonReader r) throws IOException { return read(r, Comment.class); }
    static void writeCommentList(Gson g, JsonWriter w, CommentList v) throws IOException { write(w, v); }
    static CommentList readCommentList(Gson g, JsonReader r) throws IOException { return read(r, CommentList.class); }
    static void writeConnection(Gson g, JsonWriter w, Connection v) throws IOException { write(w, v); }
    static Connection readConnection(Gson g, JsonReader r) throws IOException { return read(r, Connection.class); }
    static void writeConnectionCollection(Gson g, JsonWriter w, ConnectionCollection v) throws IOException { write(w, v); }
    static ConnectionCollection readConnectionCollection(Gson g, JsonReader r) throws IOException { return read(r, ConnectionCollection.class); }
    static void writeEmail(Gson g, JsonWriter w, Email v) throws IOException { write(w, v); }
    static Email readEmail(Gson g, JsonReader r) throws IOException { return read(r, Email.class); }
    static void writeEmbed(Gson g, JsonWriter w, Embed v) throws IOException { write(w, v); }
    static Embed readEmbed(Gson g, JsonReader r) throws IOException { return read(r, Embed.class); }
    static void writeFeedItem(Gson g, JsonWriter w, FeedItem v) throws IOException { write(w, v); }
    static FeedItem readFeedItem(Gson g, JsonReader r) throws IOException { return read(r, FeedItem.class); }
    static void writeFeedList(Gson g, JsonWriter w, FeedList v) throws IOException { write(w, v); }
    static FeedList readFeedList(Gson g, JsonReader r) throws IOException { return read(r, FeedList.class); }
    static void writeGroup(Gson g, JsonWriter w, Group v) throws IOException { write(w, v); }
    static Group readGroup(Gson g, JsonReader r) throws IOException { return read(r, Group.class); }
    static void writeInteraction(Gson g, JsonWriter w, Interaction v) throws IOException { write(w, v); }
    static Interaction readInteraction(Gson g, JsonReader r) throws IOException { return read(r, Interaction.class); }
    static void writeInteractionCollection(Gson g, JsonWriter w, InteractionCollection v) throws IOException { write(w, v); }
    static InteractionCollection readInteractionCollection(Gson g, JsonReader r) throws IOException { return read(r, InteractionCollection.class); }
    static void writeMetadata(Gson g, JsonWriter w, Metadata v) throws IOException { write(w, v); }
    static Metadata readMetadata(Gson g, JsonReader r) throws IOException { return read(r, Metadata.class); }
    static void writePaging(Gson g, JsonWriter w, Paging v) throws IOException { write(w, v); }
    static Paging readPaging(Gson g, JsonReader r) throws IOException { return read(r, Paging.class); }
    static void writePicture(Gson g, JsonWriter w, Picture v) throws IOException { write(w, v); }
    static Picture readPicture(Gson g, JsonReader r) throws IOException { return read(r, Picture.class); }
    static void writePictureCollection(Gson g, JsonWriter w, PictureCollection v) throws IOException { write(w, v); }
    static PictureCollection readPictureCollection(Gson g, JsonReader r) throws IOException { return read(r, PictureCollection.class); }
    static void writePictureResource(Gson g, JsonWriter w, PictureResource v) throws IOException { write(w, v); }
    static PictureResource readPictureResource(Gson g, JsonReader r) throws IOException { return read(r, PictureResource.class); }
    static void writePinCodeInfo(Gson g, JsonWriter w, PinCodeInfo v) throws IOException { write(w, v); }
    static PinCodeInfo readPinCodeInfo(Gson g, JsonReader r) throws IOException { return read(r, PinCodeInfo.class); }
    static void writePreferences(Gson g, JsonWriter w, Preferences v) throws IOException { write(w, v); }
    static Preferences readPreferences(Gson g, JsonReader r) throws IOException { return read(r, Preferences.class); }
    static void writePrivacy(Gson g, JsonWriter w, Privacy v) throws IOException { write(w, v); }
    static Privacy readPrivacy(Gson g, JsonReader r) throws IOException { return read(r, Privacy.class); }
    static void writeQuota(Gson g, JsonWriter w, Quota v) throws IOException { write(w, v); }
    static Quota readQuota(Gson g, JsonReader r) throws IOException { return read(r, Quota.class); }
    static void writeRecommendation(Gson g, JsonWriter w, Recommendation v) throws IOException { write(w, v); }
    static Recommendation readRecommendation(Gson g, JsonReader r) throws IOException { return read(r, Recommendation.class); }
    static void writeSpace(Gson g, JsonWriter w, Space v) throws IOException { write(w, v); }
    static Space readSpace(Gson g, JsonReader r) throws IOException { return read(r, Space.class); }
    static void writeStatsCollection(Gson g, JsonWriter w, StatsCollection v) throws IOException { write(w, v); }
    static StatsCollection readStatsCollection(Gson g, JsonReader r) throws IOException { return read(r, StatsCollection.class); }
    static void writeTag(Gson g, JsonWriter w, Tag v) throws IOException { write(w, v); }
    static Tag readTag(Gson g, JsonReader r) throws IOException { return read(r, Tag.class); }
    static void writeUploadQuota(Gson g, JsonWriter w, UploadQuota v) throws IOException { write(w, v); }
    static UploadQuota readUploadQuota(Gson g, JsonReader r) throws IOException { return read(r, UploadQuota.class); }
    static void writeUser(Gson g, JsonWriter w, User v) throws IOException { write(w, v); }
    static User readUser(Gson g, JsonReader r) throws IOException { return read(r, User.class); }
    static void writeUserBadge(Gson g, JsonWriter w, UserBadge v) throws IOException { write(w, v); }
    static UserBadge readUserBadge(Gson g, JsonReader r) throws IOException { return read(r, UserBadge.class); }
    static void writeUserList(Gson g, JsonWriter w, UserList v) throws IOException { write(w, v); }
    static UserList readUserList(Gson g, JsonReader r) throws IOException { return read(r, UserList.class); }
    static void writeVideo(Gson g, JsonWriter w, Video v) throws IOException { write(w, v); }
    static Video readVideo(Gson g, JsonReader r) throws IOException { return read(r, Video.class); }
    static void writeVideoFile(Gson g, JsonWriter w, VideoFile v) throws IOException { write(w, v); }
    static VideoFile readVideoFile(Gson g, JsonReader r) throws IOException { return read(r, VideoFile.class); }
    static void writeVideoList(Gson g, JsonWriter w, VideoList v) throws IOException { write(w, v); }
    static VideoList readVideoList(Gson g, JsonReader r) throws IOException { return read(r, VideoList.class); }
    static void writeVideosPreference(Gson g, JsonWriter w, VideosPreference v) throws IOException { write(w, v); }
    static VideosPreference readVideosPreference(Gson g, JsonReader r) throws IOException { return read(r, VideosPreference.class); }
    static void writeVimeoAccount(Gson g, JsonWriter w, VimeoAccount v) throws IOException { write(w, v); }
    static VimeoAccount readVimeoAccount(Gson g, JsonReader r) throws IOException { return read(r, VimeoAccount.class); }
    static void writeVodItem(Gson g, JsonWriter w, VodItem v) throws IOException { write(w, v); }
    static VodItem readVodItem(Gson g, JsonReader r) throws IOException { return read(r, VodItem.class); }
    static void writeVodList(Gson g, JsonWriter w, VodList v) throws IOException { write(w, v); }
    static VodList readVodList(Gson g, JsonReader r) throws IOException { return read(r, VodList.class); }
    static void writeWebsite(Gson g, JsonWriter w, Website v) throws IOException { write(w, v); }
    static Website readWebsite(Gson g, JsonReader r) throws IOException { return read(r, Website.class); }
    static void writeVodItemPublish(Gson g, JsonWriter w, VodItem.Publish v) throws IOException { write(w, v); }
    static VodItem.Publish readVodItemPublish(Gson g, JsonReader r) throws IOException { return read(r, VodItem.Publish.class); }
    static void writeDrm(Gson g, JsonWriter w, Drm v) throws IOException { write(w, v); }
    static Drm readDrm(Gson g, JsonReader r) throws IOException { return read(r, Drm.class); }
    static void writePlay(Gson g, JsonWriter w, Play v) throws IOException { write(w, v); }
    static Play readPlay(Gson g, JsonReader r) throws IOException { return read(r, Play.class); }
    static void writePlayProgress(Gson g, JsonWriter w, PlayProgress v) throws IOException { write(w, v); }
    static PlayProgress readPlayProgress(Gson g, JsonReader r) throws IOException { return read(r, PlayProgress.class); }
    static void writeVideoLog(Gson g, JsonWriter w, VideoLog v) throws IOException { write(w, v); }
    static VideoLog readVideoLog(Gson g, JsonReader r) throws IOException { return read(r, VideoLog.class); }
    static void writeFacetOption(Gson g, JsonWriter w, FacetOption v) throws IOException { write(w, v); }
    static FacetOption readFacetOption(Gson g, JsonReader r) throws IOException { return read(r, FacetOption.class); }
    static void writeSearchFacet(Gson g, JsonWriter w, SearchFacet v) throws IOException { write(w, v); }
    static SearchFacet readSearchFacet(Gson g, JsonReader r) throws IOException { return read(r, SearchFacet.class); }
    static void writeSearchFacetCollection(Gson g, JsonWriter w, SearchFacetCollection v) throws IOException { write(w, v); }
    static SearchFacetCollection readSearchFacetCollection(Gson g, JsonReader r) throws IOException { return read(r, SearchFacetCollection.class); }
    static void writeSearchResponse(Gson g, JsonWriter w, SearchResponse v) throws IOException { write(w, v); }
    static SearchResponse readSearchResponse(Gson g, JsonReader r) throws IOException { return read(r, SearchResponse.class); }
    static void writeSearchResult(Gson g, JsonWriter w, SearchResult v) throws IOException { write(w, v); }
    static SearchResult readSearchResult(Gson g, JsonReader r) throws IOException { return read(r, SearchResult.class); }
}
