/*
 * Five asynchronous POST calls to a caller-given path. Two send only the shared Common body; the
 * others send a keyword, advanced-search or load-more post entity, and each reply is decoded into
 * its own container.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.getresult.KeywordSearchContainer;
import com.obnetra.entities.post.AdvSearchMoreListPost;
import com.obnetra.entities.post.AdvancedSearchPost;
import com.obnetra.entities.post.Common;
import com.obnetra.entities.post.KeywordSearch;
import com.obnetra.entities.search.AdvSearchResultContainer;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface SearchEndPoint {

	@POST("/{path}")
	public void getAdvancedSearchList(@Path("path") String path,@Body Common postdata,Callback<AdvancedSearchContainer> callback);
	
	@POST("/{path}")
	public void getKeywordSearchList(@Path("path") String path,@Body KeywordSearch postdata,Callback<KeywordSearchContainer> callback);
	
	/**
	 * Unlike the other calls here, the reply type comes from the entities.search package rather
	 * than getresult.
	 */
	@POST("/{path}")
	public void getAdvSearchResult(@Path("path") String path,@Body AdvancedSearchPost postdata,Callback<AdvSearchResultContainer> callback);
	
	@POST("/{path}")
	public void getAdvSearchMoreList(@Path("path") String path,@Body AdvSearchMoreListPost postdata,Callback<AdvSearchLoadMoreContainer> callback);
	
	/**
	 * Same signature as the method in DecadesEndPoint, so this service can fetch that list without
	 * the other interface.
	 */
	@POST("/{path}")
	public void getDecadesNumberList(@Path("path") String path,@Body Common postdata,Callback<DecadesListContainer> callback);
}
