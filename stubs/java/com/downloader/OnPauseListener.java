// Stand-in for PRDownloader (com.downloader), which no registry here serves: would hear a download pause
// (nothing in the app pauses one).
package com.downloader;

public interface OnPauseListener {

    void onPause();
}
