// Stand-in for PRDownloader (com.downloader), which no registry here serves: hears a download start.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}
