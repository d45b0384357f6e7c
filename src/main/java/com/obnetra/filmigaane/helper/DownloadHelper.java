package com.obnetra.filmigaane.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.listener.FileDownloadListener;
import com.obnetra.filmigaane.utilities.Utilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the first URL argument to ringtone.mp3 in the app's external files folder. Every run
 * writes the same file and replaces the last one.
 */
public class DownloadHelper extends AsyncTask<String, String, String> {


	private Context context;
	private FileDownloadListener fileDownloadListener;
	private Utilities utilities;
	private String strFileName = "ringtone";

	public DownloadHelper(Context context, FileDownloadListener fileDownloadListener, Utilities utilities)
	{

		this.fileDownloadListener = fileDownloadListener;
		this.utilities = utilities;
		this.context = context;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}



	@Override
	protected String doInBackground(String... f_url) {

		int count;
		String strFileURL = "";
		try {
			URL url = new URL(f_url[0]);
			// This connection only supplies the content length. The bytes are read through
			// url.openStream(), which opens its own connection.
			URLConnection connection = url.openConnection();
			connection.connect();

			// this will be useful so that you can show a tipical 0-100% progress bar
			int lenghtOfFile = connection.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(),
					8192);

			File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
					+ context.getApplicationContext().getPackageName() + "/files/");

			// If File directory is not exist create one
			if (!file.exists()) {
				file.mkdirs();
			}

			// Output stream
			strFileURL = file.getAbsolutePath() + "/" + strFileName + ".mp3";
			OutputStream output = new FileOutputStream(strFileURL);

			byte data[] = new byte[1024];

			// Held as a long so total*100 does not overflow int on files above about 21 MB.
			long total = 0;

			while ((count = input.read(data)) != -1) {
				total += count;
				// publishing the progress....
				publishProgress(""+(int)((total*100)/lenghtOfFile));
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();


		} catch (Exception e) {
			Log.e("Error: ", String.valueOf(e.getMessage()));
			// a failed download hands on no path, not that of a missing or partial file
			strFileURL = null;
		}

		return strFileURL;
	}




	/**
	 * The percentage is not used; each update only makes sure the progress dialog is shown.
	 */
	protected void onProgressUpdate(String... progress) {
		// showing the progress dialog
		utilities.showProgressDialog();
	}

	@Override
	protected void onPostExecute(String strFileURL)
	{
		utilities.hideProgressDialog();

		if (strFileURL != null)
			fileDownloadListener.onDownloadFinished(strFileURL);
		else
			fileDownloadListener.onError(context.getString(R.string.server_error));
	}
}
