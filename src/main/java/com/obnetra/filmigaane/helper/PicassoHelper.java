package com.obnetra.filmigaane.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This is Helper Class
 *
 * This is a helper class for fetching images from URL
 * Its a wrapper class for Picasso library
 * Single call for fetching images to Single ImageView
 */

public class PicassoHelper {

	Context context;
	ImageView imageView;
	String strImageUrl;
	Bitmap defaultBitmap;
	RequestCreator mRequestCreator;
	StatusListener mStatusListener;
	Drawable defaultDrawable;
	Bitmap sourceBitmap;

	/**
	 * -1 marks no default resource; any other value is used as a placeholder.
	 */
	private int iDefResID = -1;

	final String TAG = "PicassoHelper";

	public PicassoHelper(Context context, ImageView imageView, String strImageUrl)
	{
		this.context = context;
		this.imageView = imageView;
		this.strImageUrl = strImageUrl;
	}

	public PicassoHelper(Context context, ImageView imageView, String strImageUrl, Drawable defaultDrawable) {
		this.context = context;
		this.imageView = imageView;
		this.strImageUrl = strImageUrl;
		this.defaultDrawable = defaultDrawable;

	}

	public void setDefaultBitmap(Bitmap defaultBitmap)
	{
		this.defaultBitmap = defaultBitmap;
	}

	public void setStatusListener(StatusListener statusListener){
		this.mStatusListener = statusListener;
	}

	public String getStrImageUrl() {
		return strImageUrl;
	}

	public void setDefaultDrawable(Drawable defaultDrawable) {
		this.defaultDrawable = defaultDrawable;
	}

	public void setDefaultResource(int iDefResID)
	{
		this.iDefResID = iDefResID;
	}

	/**
	 * Scales images wider than the screen width minus lessWidth pixels. On a 1080 px screen with
	 * lessWidth 40, a 2000x1000 image becomes 1040x520. Narrower images pass through unscaled.
	 */
	public  void apply(final int lessWidth)
	{
		//Transformation to Fit the image to fit the screen
		Transformation desiredWidth = new Transformation(){

			@Override
			public Bitmap transform(Bitmap source) {
				//storing source bitmap in case we need to save the image
				PicassoHelper.this.sourceBitmap = source;

				//we want our image width to fit the screen
				int xwidth = context.getResources().getDisplayMetrics().widthPixels - lessWidth;

				//scale current bitmap image to fit the screen
				if(source.getWidth() > xwidth){
					// Height over width keeps the aspect ratio, and the int cast rounds the new
					// height down.
					double ratio = (double)source.getHeight()/(double)source.getWidth();
					int yheight = (int)(ratio * xwidth);
					Bitmap result = Bitmap.createScaledBitmap(source, xwidth, yheight, false);
					// createScaledBitmap can hand back the same bitmap; recycling it then would
					// leave Picasso with a recycled result. The stored source is a copy, which
					// stays usable for saving.
					if(result != source){
						PicassoHelper.this.sourceBitmap = source.copy(source.getConfig(), false);
						source.recycle();
					}
					return result;
				}else{
					return source;
				}
			}

			@Override
			public String key() {

				// Picasso makes this key part of its cache key. Every transformation in this class
				// returns the same string.
				return "transformation desiredWidth";
			}
		};

		// A null or empty URL skips Picasso and reports onError at once, without touching the
		// ImageView or its placeholder.
		if(strImageUrl != null && !strImageUrl.isEmpty())
		{

			mRequestCreator = Picasso.with(context).load(strImageUrl);
			if(defaultDrawable != null)
				mRequestCreator.placeholder(defaultDrawable);
			if(iDefResID != -1)
					mRequestCreator.placeholder(iDefResID);
			mRequestCreator.transform(desiredWidth).into(imageView,new Callback() {
				@Override
				public void onSuccess() {
					if(mStatusListener != null)
						mStatusListener.onSuccess(imageView);
				}

				@Override
				public void onError() {
					// This overload falls back only to defaultBitmap on error; defaultDrawable is
					// used only as a placeholder.
					if(imageView != null && defaultBitmap != null)
						imageView.setImageBitmap(defaultBitmap);
					if(mStatusListener != null)
						mStatusListener.onError(imageView);
				}
			});


		}else{
			if(mStatusListener != null)
				mStatusListener.onError(imageView);
		}
	}

	/**
	 * Loads a drawable resource and uses the same resource as placeholder. It fits the image to
	 * the full screen width, reports no status and does not set sourceBitmap.
	 */
	public void applyWithUri(final int resId)
	{
		//Transformation to Fit the image to fit the screen
		Transformation desiredWidth = new Transformation(){

			@Override
			public Bitmap transform(Bitmap source) {

				//we want our image width to fit the screen
				int xwidth = context.getResources().getDisplayMetrics().widthPixels;

				//scale current bitmap image to fit the screen
				if(source.getWidth() > xwidth){
					double ratio = (double)source.getHeight()/(double)source.getWidth();
					int yheight = (int)(ratio * xwidth);
					Bitmap result = Bitmap.createScaledBitmap(source, xwidth, yheight, false);
					if(result != source){
						source.recycle();
					}
					return result;
				}else{
					return source;
				}
			}

			@Override
			public String key() {

				return "transformation desiredWidth";
			}
		};

		mRequestCreator = Picasso.with(context).load(resId);
			mRequestCreator.placeholder(resId);
			mRequestCreator.transform(desiredWidth).into(imageView,new Callback() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError() {
				}
			});

	}

	/**
	 * width is a percentage of the screen width. At 1080 px and 50, images wider than 540 px are
	 * scaled to 540.
	 */
	public  void apply(final float width)
	{
		//Transformation to Fit the image to fit the screen
		Transformation desiredWidth = new Transformation(){

			@Override
			public Bitmap transform(Bitmap source) {
				//storing source bitmap in case we need to save the image
				PicassoHelper.this.sourceBitmap = source;

				//we want our image width to fit the screen
				int xwidth = context.getResources().getDisplayMetrics().widthPixels;
				int maxWidth = (int)(xwidth * width / 100);

				//scale current bitmap image to fit the screen
				if(source.getWidth() > maxWidth){
					double ratio = (double)source.getHeight()/(double)source.getWidth();
					int yheight = (int)(ratio * maxWidth);
					Bitmap result = Bitmap.createScaledBitmap(source, maxWidth, yheight, false);
					if(result != source){
						source.recycle();
					}
					return result;
				}else{
					return source;
				}
			}

			@Override
			public String key() {

				return "transformation desiredWidth";
			}
		};

		if(strImageUrl != null && !strImageUrl.isEmpty())
		{

			mRequestCreator = Picasso.with(context).load(strImageUrl);
			if(defaultDrawable != null)
				mRequestCreator.placeholder(defaultDrawable);
			if(iDefResID != -1)
				mRequestCreator.placeholder(iDefResID);
			mRequestCreator.transform(desiredWidth).into(imageView,new Callback() {
				@Override
				public void onSuccess() {
					if(mStatusListener != null)
						mStatusListener.onSuccess(imageView);
				}

				@Override
				public void onError() {
					// On error defaultDrawable wins over defaultBitmap, and the listener is told
					// either way.
					if(imageView != null && defaultDrawable != null)
						imageView.setImageDrawable(defaultDrawable);

					else if(imageView != null && defaultBitmap != null)
						imageView.setImageBitmap(defaultBitmap);

					if(mStatusListener != null)
						mStatusListener.onError(imageView);
				}
			});


		}else{
			if(mStatusListener != null)
				mStatusListener.onError(imageView);
		}
	}

	public  void apply()
	{
		//Transformation to Fit the image to fit the screen
		Transformation desiredWidth = new Transformation(){

			@Override
			public Bitmap transform(Bitmap source) {
				//storing source bitmap in case we need to save the image
				PicassoHelper.this.sourceBitmap = source;

				//we want our image width to fit the screen
				int xwidth = context.getResources().getDisplayMetrics().widthPixels;

				//scale current bitmap image to fit the screen
				if(source.getWidth() > xwidth){
					double ratio = (double)source.getHeight()/(double)source.getWidth();
					int yheight = (int)(ratio * xwidth);
					Bitmap result = Bitmap.createScaledBitmap(source, xwidth, yheight, false);
					if(result != source){
						source.recycle();
					}
					return result;
				}else{
					return source;
				}
			}

			@Override
			public String key() {

				return "transformation desiredWidth";
			}
		};

		if(strImageUrl != null && !strImageUrl.isEmpty())
		{

			mRequestCreator = Picasso.with(context).load(strImageUrl);
			if(defaultDrawable != null)
				mRequestCreator.placeholder(defaultDrawable);
			if(iDefResID != -1)
				mRequestCreator.placeholder(iDefResID);
			mRequestCreator.transform(desiredWidth).into(imageView,new Callback() {
				@Override
				public void onSuccess() {
					if(mStatusListener != null)
						mStatusListener.onSuccess(imageView);
				}

				@Override
				public void onError() {
					if(imageView != null && defaultDrawable != null)
						imageView.setImageDrawable(defaultDrawable);

					else if(imageView != null && defaultBitmap != null)
						imageView.setImageBitmap(defaultBitmap);

					if(mStatusListener != null)
						mStatusListener.onError(imageView);
				}
			});


		}else{
			if(mStatusListener != null)
				mStatusListener.onError(imageView);
		}
	}

	/**
	 * When setAsSource is true the image keeps its original size, whatever the screen width.
	 */
	public  void apply(final boolean setAsSource)
	{
		//Transformation to Fit the image to fit the screen
		Transformation desiredWidth = new Transformation(){

			@Override
			public Bitmap transform(Bitmap source) {
				//storing source bitmap in case we need to save the image
				PicassoHelper.this.sourceBitmap = source;

				//we want our image width to fit the screen
				int xwidth = context.getResources().getDisplayMetrics().widthPixels;

				//scale current bitmap image to fit the screen
				if(!setAsSource && source.getWidth() > xwidth){
					double ratio = (double)source.getHeight()/(double)source.getWidth();
					int yheight = (int)(ratio * xwidth);
					Bitmap result = Bitmap.createScaledBitmap(source, xwidth, yheight, false);
					if(result != source){
						source.recycle();
					}
					return result;
				}else{
					return source;
				}
			}

			@Override
			public String key() {

				return "transformation desiredWidth";
			}
		};

		if(strImageUrl != null && !strImageUrl.isEmpty())
		{

			mRequestCreator = Picasso.with(context).load(strImageUrl);
			if(defaultDrawable != null)
				mRequestCreator.placeholder(defaultDrawable);
			if(iDefResID != -1)
				mRequestCreator.placeholder(iDefResID);
			mRequestCreator.transform(desiredWidth).into(imageView,new Callback() {
				@Override
				public void onSuccess() {
					if(mStatusListener != null)
						mStatusListener.onSuccess(imageView);
				}

				@Override
				public void onError() {
					if(imageView != null && defaultDrawable != null)
						imageView.setImageDrawable(defaultDrawable);

					else if(imageView != null && defaultBitmap != null)
						imageView.setImageBitmap(defaultBitmap);

					if(mStatusListener != null)
						mStatusListener.onError(imageView);
				}
			});


		}else{
			if(mStatusListener != null)
				mStatusListener.onError(imageView);
		}
	}

	/**
	 * Writes the bitmap from the last transform as JPEG at quality 75 to test.jpg at the root of
	 * external storage, replacing any earlier file. Does nothing until a transform has run.
	 */
	public void saveImageToSDCard() throws IOException
	{
		if(sourceBitmap != null)
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);

			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "test.jpg");
			// Returns false if the file exists; the stream below then truncates it.
			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			outputStream.write(bytes.toByteArray());
			outputStream.close();
		}
	}

	/**
	 * onError is also sent for a null or empty URL, when no request was made.
	 */
	public interface StatusListener{

		public void onSuccess(ImageView mImageView);
		public void onError(ImageView mImageView);

	}
}
