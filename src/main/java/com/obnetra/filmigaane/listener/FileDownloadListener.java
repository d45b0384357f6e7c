/*
 * Two download outcome callbacks: one carries the finished file's path, the other an error text.
 */
package com.obnetra.filmigaane.listener;

public interface FileDownloadListener {

    public void onDownloadFinished(String filePath);
    public void onError(String error);
}
