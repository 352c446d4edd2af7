// Stand-in for PRDownloader (com.downloader), which no registry here serves: hears a download's progress.
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
