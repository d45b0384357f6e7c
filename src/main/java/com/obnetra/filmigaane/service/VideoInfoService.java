/*
 * Loads the details of one video by its numeric id and posts only the first matching entry on the
 * event bus. getVideoInfo builds a VideoInfoPost whose SP parameters hold the id as text, sends it
 * as the "VideoInfo" call, and passes this object as the callback. A missing or empty list posts
 * FETCH_ERROR. failure maps Retrofit's error kinds onto three texts: parse, connection or fetch.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.VideoInfoRootContainer;
import com.obnetra.entities.post.VideoInfoPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.VideoInfoEndPoint;
import com.obnetra.filmigaane.presenter.IVideoInfoPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoInfoService implements Callback<VideoInfoRootContainer> {

    private final IVideoInfoPresenter videoInfoPresenter;
    /**
     * An int here, sent as text in the request body.
     */
    private final int videoId;
    private final int requestId;
    final String FETCH_ERROR = "Unable to fetch Video Info";
    final String NETWORK_ERROR = "Internet connection is not available";
    final String PARSE_ERROR = "Unable to parse Video Info";
    private final MessageCls messageCls;

    public VideoInfoService(IVideoInfoPresenter videoInfoPresenter, int videoId, int requestId) {
        this.videoInfoPresenter = videoInfoPresenter;
        this.videoId = videoId;
        this.requestId = requestId;
        messageCls = new MessageCls(requestId);
    }

    public void getVideoInfo() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();

        VideoInfoEndPoint videoInfoEndPoint = restAdapter.create(VideoInfoEndPoint.class);

        VideoInfoPost videoInfoPost = new VideoInfoPost();
        // All four credential fields are set to null, so the request carries no token, device or
        // user.
        videoInfoPost.setDBToken(null);
        videoInfoPost.setDeviceId(null);
        videoInfoPost.setUserName(null);
        videoInfoPost.setPassword(null);
        VideoInfoPost.VideoInfoSP videoInfoSP = new VideoInfoPost.VideoInfoSP();
        // The id is sent as decimal text: 42 becomes "42".
        videoInfoSP.setVideoId(String.valueOf(videoId));
        videoInfoPost.setSPParameters(videoInfoSP);

        videoInfoEndPoint.getVideoInfo("VideoInfo", videoInfoPost, this);
    }

    @Override
    public void success(VideoInfoRootContainer videoInfoRootContainer, Response response) {
        if (videoInfoRootContainer != null && videoInfoRootContainer.getVideoInfoContainer() != null
                && videoInfoRootContainer.getVideoInfoContainer().getVideoInfoList() != null
                && videoInfoRootContainer.getVideoInfoContainer().getVideoInfoList().size() > 0) {
            // Only entry 0 is posted; any further entries are ignored.
            ObnetraFilmiGaaneApp.getEventBus().post(videoInfoRootContainer.getVideoInfoContainer().getVideoInfoList().get(0));
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // CONVERSION means the reply could not be parsed, so it gets PARSE_ERROR. A non-2xx status
        // (HTTP) is reported with the same connection text as a NETWORK failure. UNEXPECTED falls
        // to FETCH_ERROR.
        if (error.getKind() == RetrofitError.Kind.CONVERSION) {
            messageCls.setMessage(PARSE_ERROR);
        } else if (error.getKind() == RetrofitError.Kind.HTTP || error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
        } else {
            messageCls.setMessage(FETCH_ERROR);
        }
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
