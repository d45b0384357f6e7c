/*
 * Describes one advanced-search result row, with an artist or film name, an id, a thumbnail path
 * and several text flags for the kind of result. Getters and setters are plain except
 * getThumbnail, which rewrites spaces in the stored path before returning it.
 */
package com.obnetra.entities.getresult;

public class AdvanceSearchList {

	private String ArtistName;
	
	/**
	 * id is an Integer, so an unset id stays null.
	 */
	private Integer id;
	
	private String Column1;
	
	private String Thumbnail;
	
	/**
	 * The Is* flags are held as strings, not booleans, so callers compare their text, and their
	 * values are not checked here.
	 */
	private String IsSinger;
	
	private String IsComposer;
	
	private String IsActor;
	
	private String IsPrint;
	
	private String IsFilm;
	
	private String IsGenre;

	private String FilmName;

	private String PrintType;

	public String getPrintType() {
		return PrintType;
	}

	public void setPrintType(String printType) {
		PrintType = printType;
	}

	public String getFilmName() {
		return FilmName;
	}

	public void setFilmName(String filmName) {
		FilmName = filmName;
	}

	/**
	 * @return The id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	public String getArtistName() {
		return ArtistName;
	}

	public void setArtistName(String artistName) {
		this.ArtistName = artistName;
	}

	public String getColumn1() {
		return Column1;
	}

	public void setColumn1(String column1) {
		this.Column1 = column1;
	}

	public String getThumbnail() {
		// Null is returned as is; otherwise each space becomes %20 and the field itself is
		// overwritten. A stored "my pic.jpg" turns into "my%20pic.jpg" on first read, and later
		// calls find no spaces and return the same value.
		if (Thumbnail != null) {
			Thumbnail = Thumbnail.replaceAll(" ", "%20");
		}
		return Thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.Thumbnail = thumbnail;
	}

	public String getIsSinger() {
		return IsSinger;
	}

	public void setIsSinger(String isSinger) {
		IsSinger = isSinger;
	}

	public String getIsComposer() {
		return IsComposer;
	}

	public void setIsComposer(String isComposer) {
		IsComposer = isComposer;
	}

	public String getIsActor() {
		return IsActor;
	}

	public void setIsActor(String isActor) {
		IsActor = isActor;
	}

	public String getIsPrint() {
		return IsPrint;
	}

	public void setIsPrint(String isPrint) {
		IsPrint = isPrint;
	}

	public String getIsFilm() {
		return IsFilm;
	}

	public void setIsFilm(String isFilm) {
		IsFilm = isFilm;
	}

	public String getIsGenre() {
		return IsGenre;
	}

	public void setIsGenre(String isGenre) {
		IsGenre = isGenre;
	}
}
