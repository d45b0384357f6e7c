/*
 * Holds one answer body as a set of named lists, each for a separate kind of result: categories,
 * artists, login results, page counts, video lists, film and decade lists, keyword and advanced
 * searches, rewards. Every list starts empty, so a list that is never set reads as empty rather
 * than null. Each getter hands back the live list and each setter stores the given list itself, so
 * changes made through either one show up on both sides. Every accessor touches only its own
 * field.
 */
package com.obnetra.entities.getresult;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;

import java.util.ArrayList;

/**
 * Several fields share one element type: VideoListCls backs eleven video lists, AdvanceSearchList
 * seven search lists, FilmsLegendaryGenerClsEntity four film-style lists and AllArtist two artist
 * lists, so a list is chosen by its accessor, never by its type.
 */
public class Response {

    /**
     * Field names keep their mixed case as written; categories and pagecount start lower-case
     * while the others start upper-case, and several accessor names differ from their field.
     */
    private ArrayList<Categories> categories = new ArrayList<Categories>();

    /**
     * Separate from AllArtists below, although both hold AllArtist; filling one leaves the other
     * as it was.
     */
    private ArrayList<AllArtist> DefinedArtists = new ArrayList<AllArtist>();

    /**
     * Reached through getApkiPasandList and setApkiPasandList, which are spelled as they stand and
     * not after the AapkiPasand element type.
     */
    private ArrayList<AapkiPasand> ApkiPasandList = new ArrayList<AapkiPasand>();

    /**
     * getAllArtist and setAllArtist read and write this field; their names drop its trailing s.
     */
    private ArrayList<AllArtist> AllArtists = new ArrayList<AllArtist>();

    /**
     * Holds the same SignUpResponse type that SignUpContainer keeps under SignUp, so a login
     * result reads like a sign-up result, including UserID 0 when none is given.
     */
    private ArrayList<SignUpResponse> Login = new ArrayList<SignUpResponse>();

    /**
     * setPagecount names its parameter Pagecount and stores it into this lower-case field.
     */
    private ArrayList<PageCountResponse> pagecount = new ArrayList<>();

    /**
     * Playlist page counts use their own PageCountMyPlayListResponse type and are kept apart from
     * the general pagecount list.
     */
    private ArrayList<PageCountMyPlayListResponse> PlayListPageCount = new ArrayList<>();

    /**
     * First of the eleven VideoListCls lists; VideoListCls merges alternate keys for title, cast,
     * film and image, so every one of these lists reads its entries the same way.
     */
    private ArrayList<VideoListCls> bestofbestvideo = new ArrayList<>();

    private ArrayList<VideoListCls> ArtistSPicksvideo = new ArrayList<>();

    private ArrayList<DiscussListCls> DiscussList = new ArrayList<>();

    private ArrayList<MyPlayListObnetraCls> Playlist = new ArrayList<>();

    /**
     * The field has the same name as its element type; Java keeps type and variable names apart,
     * so AdvanceSearchList in the type argument means the class and in the accessors means this
     * field.
     */
    private ArrayList<AdvanceSearchList> AdvanceSearchList = new ArrayList<>();

    private ArrayList<VideoListCls> PlayListVideo = new ArrayList<>();

    private ArrayList<VideoListCls> ArtistoftheweekVideo = new ArrayList<>();

    private ArrayList<VideoListCls> SongOfTheDayVideo = new ArrayList<>();

    /**
     * FilmsLegendaryGenerClsEntity is the only element type imported from another package;
     * Legendary, FilmsList, Genre and JukeboxList all hold it.
     */
    private ArrayList<FilmsLegendaryGenerClsEntity> Legendary = new ArrayList<>();

    private ArrayList<FilmsLegendaryGenerClsEntity> FilmsList = new ArrayList<>();

    private ArrayList<FilmsLegendaryGenerClsEntity> Genre = new ArrayList<>();

    /**
     * KeyWordSearch, DecadesList, LatestVideoData and UserRewards below also share their name with
     * their element type, and Java resolves them the same way as AdvanceSearchList.
     */
    private ArrayList<KeyWordSearch> KeyWordSearch = new ArrayList<>();

    /**
     * DecadeListData holds DecadeYearList entries, while DecadesList holds DecadesList entries:
     * two different types with similar names.
     */
    private ArrayList<DecadeYearList> DecadeListData = new ArrayList<>();

    private ArrayList<DecadesList> DecadesList = new ArrayList<>();

    private ArrayList<FilmsLegendaryGenerClsEntity> JukeboxList = new ArrayList<>();

    private ArrayList<VideoListCls> JukeboxVideoList = new ArrayList<>();

    private ArrayList<VideoListCls> GenreVideoList = new ArrayList<>();

    private ArrayList<VideoListCls> FilmVideoList = new ArrayList<>();

    /**
     * Reached through getArtistvideo and setArtistvideo, which leave out the _V1 suffix.
     */
    private ArrayList<VideoListCls> ArtistVideo_V1 = new ArrayList<>();

    private ArrayList<VideoListCls> ArtistVideoMeriPasand = new ArrayList<>();

    private ArrayList<VideoListCls> AapkiPasandVideo = new ArrayList<>();
    private ArrayList<LatestVideoData> LatestVideoData = new ArrayList<LatestVideoData>();
    private ArrayList<UserRewards> UserRewards = new ArrayList<>();
    /**
     * These six lists hold the same AdvanceSearchList type as the AdvanceSearchList field, each as
     * a list of its own.
     */
    private ArrayList<AdvanceSearchList> SingerSearchList = new ArrayList<>();
    private ArrayList<AdvanceSearchList> ComposerSearchList = new ArrayList<>();
    private ArrayList<AdvanceSearchList> ActorSearchList = new ArrayList<>();
    private ArrayList<AdvanceSearchList> PrintSearchList = new ArrayList<>();
    private ArrayList<AdvanceSearchList> FilmSearchList = new ArrayList<>();
    private ArrayList<AdvanceSearchList> GenreSearchList = new ArrayList<>();

    /**
     * @return The categories
     */
    public ArrayList<Categories> getCategories() {
        // Returns the stored list itself, not a copy; adding to it or clearing it changes this
        // Response.
        return categories;
    }

    /**
     * @param categories The categories
     */
    public void setCategories(ArrayList<Categories> categories) {
        // Stores the caller's list as it is: later changes the caller makes appear here, and null
        // makes getCategories return null instead of an empty list.
        this.categories = categories;
    }

    public ArrayList<AllArtist> getDefinedArtists() {
        return DefinedArtists;
    }

    public void setDefinedArtists(ArrayList<AllArtist> DefinedArtists) {
        this.DefinedArtists = DefinedArtists;
    }

    public ArrayList<AapkiPasand> getApkiPasandList() {
        return ApkiPasandList;
    }

    public void setApkiPasandList(ArrayList<AapkiPasand> ApkiPasandList) {
        this.ApkiPasandList = ApkiPasandList;
    }

    public ArrayList<AllArtist> getAllArtist() {
        return AllArtists;
    }

    public void setAllArtist(ArrayList<AllArtist> AllArtists) {
        this.AllArtists = AllArtists;
    }

    /**
     * Returns the live Login list; it stays empty until setLogin replaces it or something adds to
     * it.
     */
    public ArrayList<SignUpResponse> getLogin() {
        return Login;
    }

    public void setLogin(ArrayList<SignUpResponse> Login) {
        this.Login = Login;
    }

    public ArrayList<PageCountResponse> getPagecount() {
        return pagecount;
    }

    public void setPagecount(ArrayList<PageCountResponse> Pagecount) {
        this.pagecount = Pagecount;
    }

    public ArrayList<PageCountMyPlayListResponse> getPlayListPageCount() {
        return PlayListPageCount;
    }

    public void setPlayListPageCount(ArrayList<PageCountMyPlayListResponse> PlayListPageCount) {
        this.PlayListPageCount = PlayListPageCount;
    }

    public ArrayList<VideoListCls> getBestofbestvideo() {
        return bestofbestvideo;
    }

    public void setBestofbestvideo(ArrayList<VideoListCls> Bestofbestvideo) {
        this.bestofbestvideo = Bestofbestvideo;
    }

    public ArrayList<VideoListCls> getArtistSPicksvideo() {
        return ArtistSPicksvideo;
    }

    public void setArtistSPicksvideo(ArrayList<VideoListCls> ArtistSPicksvideo) {
        this.ArtistSPicksvideo = ArtistSPicksvideo;
    }

    public ArrayList<DiscussListCls> getDiscussList() {
        return DiscussList;
    }

    public void setDiscussList(ArrayList<DiscussListCls> DiscussList) {
        this.DiscussList = DiscussList;
    }

    /**
     * The accessors say MyPlayListObnetra, but the backing field, and so its key under
     * field-based mapping, is Playlist.
     */
    public ArrayList<MyPlayListObnetraCls> getMyPlayListObnetra() {
        return Playlist;
    }

    public void setMyPlayListObnetra(ArrayList<MyPlayListObnetraCls> Playlist) {
        this.Playlist = Playlist;
    }

    public ArrayList<AdvanceSearchList> getAdvanceSearchList() {
        return AdvanceSearchList;
    }

    public void setAdvanceSearchList(ArrayList<AdvanceSearchList> AdvanceSearchList) {
        this.AdvanceSearchList = AdvanceSearchList;
    }

    public ArrayList<VideoListCls> getPlayListVideo() {
        return PlayListVideo;
    }

    public void setPlayListVideo(ArrayList<VideoListCls> PlayListVideo) {
        this.PlayListVideo = PlayListVideo;
    }

    public ArrayList<VideoListCls> getArtistoftheweekVideo() {
        return ArtistoftheweekVideo;
    }

    public void setArtistoftheweekVideo(ArrayList<VideoListCls> ArtistoftheweekVideo) {
        this.ArtistoftheweekVideo = ArtistoftheweekVideo;
    }

    public ArrayList<VideoListCls> getSongOfTheDayVideo() {
        return SongOfTheDayVideo;
    }

    public void setSongOfTheDayVideo(ArrayList<VideoListCls> SongOfTheDayVideo) {
        this.SongOfTheDayVideo = SongOfTheDayVideo;
    }

    public ArrayList<FilmsLegendaryGenerClsEntity> getLegendary() {
        return Legendary;
    }

    public void setLegendary(ArrayList<FilmsLegendaryGenerClsEntity> Legendary) {
        this.Legendary = Legendary;
    }

    public ArrayList<FilmsLegendaryGenerClsEntity> getFilmsList() {
        return FilmsList;
    }

    public void setFilmsList(ArrayList<FilmsLegendaryGenerClsEntity> FilmsList) {
        this.FilmsList = FilmsList;
    }

    public ArrayList<FilmsLegendaryGenerClsEntity> getGenre() {
        return Genre;
    }

    public void setGenre(ArrayList<FilmsLegendaryGenerClsEntity> Genre) {
        this.Genre = Genre;
    }

    public ArrayList<KeyWordSearch> getKeyWordSearch() {
        return KeyWordSearch;
    }

    public void setKeyWordSearch(ArrayList<KeyWordSearch> KeyWordSearch) {
        this.KeyWordSearch = KeyWordSearch;
    }

    public ArrayList<DecadeYearList> getDecadeListData() {
        return DecadeListData;
    }

    public void setDecadeListData(ArrayList<DecadeYearList> DecadeListData) {
        this.DecadeListData = DecadeListData;
    }

    public ArrayList<DecadesList> getDecadesList() {
        return DecadesList;
    }

    public void setDecadesList(ArrayList<DecadesList> DecadesList) {
        this.DecadesList = DecadesList;
    }

    public ArrayList<FilmsLegendaryGenerClsEntity> getJukeboxList() {
        return JukeboxList;
    }

    public void setJukeboxList(ArrayList<FilmsLegendaryGenerClsEntity> JukeboxList) {
        this.JukeboxList = JukeboxList;
    }

    public ArrayList<VideoListCls> getJukeboxVideoList() {
        return JukeboxVideoList;
    }

    public void setJukeboxVideoList(ArrayList<VideoListCls> JukeboxVideoList) {
        this.JukeboxVideoList = JukeboxVideoList;
    }

    public ArrayList<VideoListCls> getGenreVideoList() {
        return GenreVideoList;
    }

    /**
     * Sits among the genre accessors but writes only FilmVideoList; getFilmVideoList comes after
     * setGenreVideoList.
     */
    public void setFilmVideoList(ArrayList<VideoListCls> FilmVideoList) {
        this.FilmVideoList = FilmVideoList;
    }

    public void setGenreVideoList(ArrayList<VideoListCls> GenreVideoList) {
        this.GenreVideoList = GenreVideoList;
    }

    public ArrayList<VideoListCls> getFilmVideoList() {
        return FilmVideoList;
    }

    public ArrayList<VideoListCls> getArtistvideo() {
        return ArtistVideo_V1;
    }

    public void setArtistvideo(ArrayList<VideoListCls> ArtistVideo_V1) {
        this.ArtistVideo_V1 = ArtistVideo_V1;
    }

    public ArrayList<VideoListCls> getArtistVideoMeriPasand() {
        return ArtistVideoMeriPasand;
    }

    public void setArtistVideoMeriPasand(ArrayList<VideoListCls> ArtistVideoMeriPasand) {
        this.ArtistVideoMeriPasand = ArtistVideoMeriPasand;
    }

    public ArrayList<VideoListCls> getAapkiPasandVideo() {
        return AapkiPasandVideo;
    }

    public void setAapkiPasandVideo(ArrayList<VideoListCls> AapkiPasandVideo) {
        this.AapkiPasandVideo = AapkiPasandVideo;
    }

    public ArrayList<LatestVideoData> getLatestVideoData() {
        return LatestVideoData;
    }

    public void setLatestVideoData(ArrayList<LatestVideoData> LatestVideoData) {
        this.LatestVideoData = LatestVideoData;
    }

    /**
     * Like every list here, this one may be empty; a caller taking get(0) must check the size
     * first, or it will get an IndexOutOfBoundsException.
     */
    public ArrayList<UserRewards> getUserRewards() {
        return UserRewards;
    }

    public void setUserRewards(ArrayList<UserRewards> UserRewards) {
        this.UserRewards = UserRewards;
    }

    public ArrayList<AdvanceSearchList> getSingerSearchList() {
        return SingerSearchList;
    }

    public void setSingerSearchList(ArrayList<AdvanceSearchList> SingerSearchList) {
        this.SingerSearchList = SingerSearchList;
    }

    public ArrayList<AdvanceSearchList> getComposerSearchList() {
        return ComposerSearchList;
    }

    public void setComposerSearchList(ArrayList<AdvanceSearchList> ComposerSearchList) {
        this.ComposerSearchList = ComposerSearchList;
    }

    public ArrayList<AdvanceSearchList> getActorSearchList() {
        return ActorSearchList;
    }

    public void setActorSearchList(ArrayList<AdvanceSearchList> ActorSearchList) {
        this.ActorSearchList = ActorSearchList;
    }

    public ArrayList<AdvanceSearchList> getPrintSearchList() {
        return PrintSearchList;
    }

    public void setPrintSearchList(ArrayList<AdvanceSearchList> PrintSearchList) {
        this.PrintSearchList = PrintSearchList;
    }

    public ArrayList<AdvanceSearchList> getFilmSearchList() {
        return FilmSearchList;
    }

    public void setFilmSearchList(ArrayList<AdvanceSearchList> FilmSearchList) {
        this.FilmSearchList = FilmSearchList;
    }

    public ArrayList<AdvanceSearchList> getGenreSearchList() {
        return GenreSearchList;
    }

    /**
     * Last of the search lists; as with the others, the setter replaces the whole list, and
     * nothing here merges new entries into an old one.
     */
    public void setGenreSearchList(ArrayList<AdvanceSearchList> GenreSearchList) {
        this.GenreSearchList = GenreSearchList;
    }
}
