// Stand-in for PRDownloader (com.downloader), which no registry here serves: a small working
// downloader over OkHttp. download() describes a file to fetch; DownloadRequest.start() fetches it
// on a background thread into dirPath/fileName and reports to its listeners on the main thread.
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
