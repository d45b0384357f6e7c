/*
 * Requests a page count from the portal API and posts the outcome on the application event bus.
 * The caller builds the service with a PageCount body and request id, then calls getResponse,
 * after which Retrofit calls success or failure on this object. A reply whose page count list is
 * non-empty is posted as the container. Anything else posts the shared MessageCls set to "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.PageCount;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.PageCountEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PageCountService implements Callback<PageCountContainer> {
    PageCount pageCount;
    long uniqueRequestId;
    MessageCls messageCls;

    public PageCountService(PageCount pageCount, long uniqueRequestId) {
        this.uniqueRequestId=uniqueRequestId;
        this.pageCount=pageCount;
        // MessageCls takes an int, so the long request id is narrowed with a cast.
        messageCls=new MessageCls((int)uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        PageCountEndPoint pageCountEndPoint = restAdapter.create(PageCountEndPoint.class);
        pageCountEndPoint=restAdapter.create(PageCountEndPoint.class);
        // The lowercase "pagecount" selects the portal operation for this request.
        pageCountEndPoint.getResponseArray("pagecount", pageCount, this);
    }

    @Override
    public void success(PageCountContainer pageCountContainer, Response response) {
        // The container is broadcast only when the Pagecount list exists and is non-empty. A null
        // or empty list broadcasts "Error" instead.
        if (pageCountContainer != null && pageCountContainer.getResponse() != null && pageCountContainer.getResponse().getPagecount()!=null&&pageCountContainer.getResponse().getPagecount().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(pageCountContainer);
        }else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);

    }
}
